package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public interface ExperimentsClient {
    static DeferredValue resolveWithDefaults(ExperimentsClient client, Map values) {
        return client.resolveWithPolicy(values, CaptureRequestType.DEFAULT, bh2.b);
    }

    DeferredValue buildRequest(List first, List second, List third);

    DeferredValue createSession(List first, List second, List third, pa1 options, q3 handler, long value);

    DeferredValue fetchConfig();

    Object parseResponse(ContinuationContext response);

    DeferredValue queryWithParams(hn query, Map params);

    DeferredValue getByIndex(int index);

    DeferredValue filterByType(List items, CaptureRequestType type);

    DeferredValue mergeSet(LinkedHashSet items, boolean flag);

    DeferredValue submitWithPolicy(Map values, CaptureRequestType type, rz policy);

    DeferredValue resolveWithPolicy(Map values, CaptureRequestType type, rz policy);

    void close();

    DeferredValue snapshot();
}
