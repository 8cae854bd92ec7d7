// Stand-in for the Mobile Ads SDK's binder wrapper of a paid-event listener.
package unnamed;

public final class RemoteCallback {
    public final ResultRelay listener;

    public RemoteCallback(ResultRelay listener) {
        this.listener = listener;
    }
}
