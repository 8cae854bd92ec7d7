/*
 * One static check that compares a use case's capture type with VIDEO_CAPTURE.
 */
package unnamed;

/** CameraX's UseCaseUtil. */
public final class VideoUseCases {
    private VideoUseCases() {
    }

    /** True when the use case was configured to capture video. */
    public static boolean isVideoCapture(UseCase useCase) {
        return useCase.captureType == UseCaseType.VIDEO_CAPTURE;
    }
}
