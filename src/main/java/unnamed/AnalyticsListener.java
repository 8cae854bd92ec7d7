/*
 * Five no-argument callbacks covering a video renderer's enable step, decoder start and release,
 * frame timing and codec errors.
 */
package unnamed;

/** Media3's AnalyticsListener, for the video events sent here. */
public interface AnalyticsListener {
    void onVideoEnabled();

    void onVideoDecoderInitialized();

    void onVideoDecoderReleased();

    void onVideoFrameProcessingOffset();

    void onVideoCodecError();
}
