/*
 * Starts at speed 1.0, normal playback, until parameters is replaced.
 */
package unnamed;

/** Media3's PlaybackInfo, as far as it is read here: the playback parameters. */
public final class PlaybackInfo {
    public PlaybackParameters parameters = new PlaybackParameters(1.0F);
}
