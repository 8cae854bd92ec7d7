/*
 * Holds the listener that stuck-player checks hand a PlaybackFailure to; it is fixed at
 * construction.
 */
package unnamed;

/** Media3's StuckPlayerDetector owner: where a detector reports a stuck player. */
public final class PlaybackController {
    public final PlaybackErrorListener errorListener;

    public PlaybackController(PlaybackErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
