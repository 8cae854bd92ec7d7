/*
 * Two callbacks, each given the request and its frame number, plus a result on success or a
 * failure otherwise.
 */
package unnamed;

/** CameraX camera-pipe's Request.Listener: told when a capture request completes or fails. */
public interface CaptureCallback {
    void onCaptureCompleted(RequestMetadata request, long frameNumber, ResultData result);

    void onCaptureFailed(RequestMetadata request, long frameNumber, RequestFailure failure);
}
