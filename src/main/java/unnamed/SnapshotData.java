/*
 * A plain mutable holder with public fields: unset ints read zero and payload reads null.
 */
package unnamed;

/** The values that a PlaybackSnapshot copies. */
public final class SnapshotData {
    public int width;
    public int height;
    public int rotation;
    public int flags;
    public Object payload;
    public int quality;
    public int format;
}
