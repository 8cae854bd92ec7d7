/*
 * Formats a camera id string. Example: 0 gives CameraId(value=0).
 */
package unnamed;

/** CameraX camera-pipe's CameraId value class, as its text. */
public final class CameraIds {
    private CameraIds() {
    }

    public static String describe(String cameraId) {
        return "CameraId(value=" + cameraId + ")";
    }
}
