/*
 * Holds one camera's metadata, fixed at construction.
 */
package unnamed;

/** CameraX camera-pipe's CameraProperties: the metadata of one camera. */
public final class CameraContext {
    public final CameraMetadata metadata;

    public CameraContext(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
