/*
 * Passes UseCaseType.IMAGE_CAPTURE to the base constructor and adds no other behavior.
 */
package unnamed;

/** CameraX's ImageCapture use case. */
public class ImageCaptureUseCase extends UseCase {
    public ImageCaptureUseCase() {
        super(UseCaseType.IMAGE_CAPTURE);
    }
}
