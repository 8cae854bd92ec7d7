/*
 * Keeps a fixed reference to the PlaybackEngine whose renderer events it handles.
 */
package unnamed;

/** Media3's ExoPlayerImpl.ComponentListener: the player's listener for its renderers' events. */
public final class PlayerWrapper {
    public final PlaybackEngine player;

    public PlayerWrapper(PlaybackEngine player) {
        this.player = player;
    }
}
