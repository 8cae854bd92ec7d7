/*
 * A UseCase whose captureType is always STREAM_SHARING, fixed by its constructor.
 */
package unnamed;

/** CameraX's StreamSharing use case. */
public class StreamSharingUseCase extends UseCase {
    public StreamSharingUseCase() {
        super(UseCaseType.STREAM_SHARING);
    }
}
