package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public interface ExperimentsClient {
    static c80 resolveWithDefaults(ExperimentsClient client, Map values) {
        return client.resolveWithPolicy(values, ch2.DEFAULT, bh2.b);
    }

    c80 buildRequest(List first, List second, List third);

    c80 createSession(List first, List second, List third, pa1 options, q3 handler, long value);

    c80 fetchConfig();

    Object parseResponse(wa2 response);

    c80 queryWithParams(hn query, Map params);

    c80 getByIndex(int index);

    c80 filterByType(List items, ch2 type);

    c80 mergeSet(LinkedHashSet items, boolean flag);

    c80 submitWithPolicy(Map values, ch2 type, rz policy);

    c80 resolveWithPolicy(Map values, ch2 type, rz policy);

    void close();

    c80 snapshot();
}
