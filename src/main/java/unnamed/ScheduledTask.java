/*
 * active is volatile so other threads see changes at once; delegate is fixed at construction.
 */
package unnamed;

/** A scheduled job that hands work to its delegate while active. */
public final class ScheduledTask {
    public volatile boolean active;
    public final RequestProcessor delegate;

    public ScheduledTask(RequestProcessor delegate) {
        this.delegate = delegate;
    }
}
