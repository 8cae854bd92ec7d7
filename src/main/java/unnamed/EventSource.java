/*
 * Pairs the Handler to post on with an owner object; both are fixed at construction.
 */
package unnamed;

import android.os.Handler;

/** Media3's VideoRendererEventListener.EventDispatcher: the handler that video events are posted to, and their listener (owner). */
public final class EventSource {
    public final Handler handler;
    public final Object owner;

    public EventSource(Handler handler, Object owner) {
        this.handler = handler;
        this.owner = owner;
    }
}
