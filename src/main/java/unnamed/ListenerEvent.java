/*
 * A single action applied to each listener in turn, which receives the listener as a plain Object.
 */
package unnamed;

/** Media3's ListenerSet.Event: what to tell one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
