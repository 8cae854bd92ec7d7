/*
 * Callback that receives one FeedbackResult through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(FeedbackResult value);
}
