/*
 * Interface whose operations, apart from parseResponse and close, return DeferredValue results.
 * These operations cover building requests, sessions, config, queries and snapshots. The static
 * helper resolveWithDefaults is a shortcut that forwards to resolveWithPolicy with default
 * arguments.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public interface ExperimentsClient {
    /**
     * Supplies CaptureRequestType.DEFAULT and the default option priority, so callers pass only
     * the map; the result is exactly what resolveWithPolicy returns.
     */
    static DeferredValue resolveWithDefaults(ExperimentsClient client, Map values) {
        return client.resolveWithPolicy(values, CaptureRequestType.DEFAULT, RequestControlDefaults.DEFAULT_OPTION_PRIORITY);
    }

    DeferredValue buildRequest(List first, List second, List third);

    DeferredValue createSession(List first, List second, List third, LockBehavior lockBehavior, AeMode aeMode, long value);

    DeferredValue fetchConfig();

    Object parseResponse(ContinuationContext continuation);

    DeferredValue queryWithParams(RequestQuery query, Map params);

    DeferredValue getByIndex(int index);

    DeferredValue filterByType(List items, CaptureRequestType type);

    DeferredValue mergeSet(LinkedHashSet items, boolean flag);

    DeferredValue submitWithPolicy(Map values, CaptureRequestType type, OptionPriority policy);

    DeferredValue resolveWithPolicy(Map values, CaptureRequestType type, OptionPriority policy);

    void close();

    DeferredValue snapshot();
}
