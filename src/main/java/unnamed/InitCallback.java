/*
 * Two outcomes: onInitialized for success, and onFailed carrying the Throwable.
 */
package unnamed;

/** Told when the emoji font has loaded or failed. */
public interface InitCallback {
    void onInitialized();

    void onFailed(Throwable failure);
}
