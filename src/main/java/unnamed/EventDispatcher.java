/*
 * One callback that receives an event together with the map entry it targets.
 */
package unnamed;

import java.util.Map;

/** Dispatches a channel event to one registered entry. */
public interface EventDispatcher {
    void dispatch(ChannelEvent event, Map.Entry entry);
}
