/*
 * Immutable holder of an update's version code, file size and timestamp, each set once in the
 * constructor.
 */
package unnamed;

public final class UpdateMetadata {
    public final long versionCode;
    public final long fileSize;
    public final long timestamp;

    public UpdateMetadata(long versionCode, long fileSize, long timestamp) {
        this.versionCode = versionCode;
        this.fileSize = fileSize;
        this.timestamp = timestamp;
    }
}
