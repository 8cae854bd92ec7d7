/*
 * A Runnable that holds a request and an event and, when run, adds itself to its manager's stored
 * list.
 */
package unnamed;

/** The event store's critical section: tag 0 stores an event under its request for upload. */
public final class TransportTask implements Runnable {
    public final int tag;
    public final TransportManager manager;
    public final TransportRequest request;
    public final EventData event;

    public TransportTask(int tag, TransportManager manager, TransportRequest request, EventData event) {
        this.tag = tag;
        this.manager = manager;
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        // The whole task is stored whatever tag holds, and this unsynchronized add relies on
        // running inside the manager's Guard.
        manager.stored.add(this);
    }
}
