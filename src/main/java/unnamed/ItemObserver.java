/*
 * Callback that an observer implements to be handed each piece of data.
 */
package unnamed;

/** Receives the data of the item it observes. */
public interface ItemObserver {
    void onData(ListenerData data);
}
