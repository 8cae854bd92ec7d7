/*
 * Holds its FutureCompleter only through a WeakReference, so this object does not keep the
 * completer alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** CallbackToFutureAdapter's SafeFuture: it holds its completer weakly. */
public final class CompleterFuture {
    public final WeakReference<FutureCompleter> completerRef;

    public CompleterFuture(FutureCompleter completer) {
        this.completerRef = new WeakReference<>(completer);
    }
}
