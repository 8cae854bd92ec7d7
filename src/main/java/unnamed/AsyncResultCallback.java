/*
 * Callback that receives one StateResult through onResult.
 */
package unnamed;

public interface AsyncResultCallback {
    void onResult(StateResult result);
}
