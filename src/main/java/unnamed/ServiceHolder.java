/*
 * Same shape as ScheduledTask: a volatile active flag visible across threads and a fixed delegate.
 */
package unnamed;

/** A service that hands work to its delegate while active. */
public final class ServiceHolder {
    public volatile boolean active;
    public final RequestProcessor delegate;

    public ServiceHolder(RequestProcessor delegate) {
        this.delegate = delegate;
    }
}
