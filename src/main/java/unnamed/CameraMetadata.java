package unnamed;

/** CameraX camera-pipe's CameraMetadata: a camera's static characteristics. */
public interface CameraMetadata {
}
