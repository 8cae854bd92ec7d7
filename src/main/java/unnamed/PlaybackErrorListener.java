/*
 * Implementations receive each PlaybackFailure that a stuck-player check reports.
 */
package unnamed;

/** Takes a playback error that a detector found. */
public interface PlaybackErrorListener {
    void reportError(PlaybackFailure error);
}
