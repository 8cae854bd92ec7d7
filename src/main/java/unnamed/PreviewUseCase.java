/*
 * Marks a use case as a preview by passing PREVIEW to UseCase.
 */
package unnamed;

/** CameraX's Preview use case. */
public class PreviewUseCase extends UseCase {
    public PreviewUseCase() {
        super(UseCaseType.PREVIEW);
    }
}
