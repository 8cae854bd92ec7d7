/*
 * Callback with one method for a result and one for a failure.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess(Object p0);
    void onError(Throwable p0);
}
