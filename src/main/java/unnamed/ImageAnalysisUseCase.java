/*
 * Subclass that fixes the base type to IMAGE_ANALYSIS at construction.
 */
package unnamed;

/** CameraX's ImageAnalysis use case. */
public class ImageAnalysisUseCase extends UseCase {
    public ImageAnalysisUseCase() {
        super(UseCaseType.IMAGE_ANALYSIS);
    }
}
