/*
 * Immutable: a speed change means a new instance, e.g. 2.0 for double speed.
 */
package unnamed;

/** Media3's PlaybackParameters: the playback speed. */
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
