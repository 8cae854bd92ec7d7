/*
 * Unchecked, with both numbers in the message: type 3 after 600000 ms reads "Player stuck (type 3)
 * for 600000 ms".
 */
package unnamed;

/** Media3's StuckPlayerException: the player stayed stuck (3 playing without ending, 4 suppressed) for the timeout. */
public final class PlaybackStuckException extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public PlaybackStuckException(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
