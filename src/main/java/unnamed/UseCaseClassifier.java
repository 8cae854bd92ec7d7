/*
 * Maps a camera use case to its UseCaseType by checking its type in a fixed order; the first match
 * wins and anything unmatched is UNDEFINED.
 */
package unnamed;

public final class UseCaseClassifier {
    public static UseCaseType classify(UseCase useCase) {
        // A null use case throws NullPointerException here instead of returning UNDEFINED.
        useCase.getClass();
        if(useCase instanceof PreviewUseCase) {
            return UseCaseType.PREVIEW;
        }
        else if(useCase instanceof ImageCaptureUseCase) {
            return UseCaseType.IMAGE_CAPTURE;
        }
        else if(useCase instanceof ImageAnalysisUseCase) {
            return UseCaseType.IMAGE_ANALYSIS;
        }
        else if(VideoUseCases.isVideoCapture(useCase)) {
            return UseCaseType.VIDEO_CAPTURE;
        }
        else if(useCase instanceof StreamSharingUseCase) {
            return UseCaseType.STREAM_SHARING;
        }

        return UseCaseType.UNDEFINED;
    }
}
