/*
 * Mutable carrier for seven snapshot fields, either left at their defaults or copied one by one
 * from a SnapshotData; payload is copied by reference, so both objects then share the same payload
 * object.
 */
package unnamed;

public final class PlaybackSnapshot {
    public int width;

    public int height;

    public int rotation;

    public int flags;

    public Object payload;

    public int quality;

    public int format;

    public PlaybackSnapshot(SnapshotData source) {
        this.width = source.width;
        this.height = source.height;
        this.rotation = source.rotation;
        this.flags = source.flags;
        this.payload = source.payload;
        this.quality = source.quality;
        this.format = source.format;
    }

    public PlaybackSnapshot() {}
}
