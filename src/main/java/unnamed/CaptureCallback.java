package unnamed;

/** CameraX camera-pipe's Request.Listener: told when a capture request completes or fails. */
public interface CaptureCallback {
    void onCaptureCompleted(RequestHolder2 request, long frameNumber, ResultData result);

    void onCaptureFailed(RequestHolder2 request, long frameNumber, RequestFailure failure);
}
