/*
 * Records which camera device is open; toString gives, for example, CameraState(cameraId=0).
 */
package unnamed;

/** CameraX camera-pipe's AndroidCameraState: the state of one opened camera device. */
public final class CameraState {
    public final String cameraId;

    public CameraState(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public String toString() {
        return "CameraState(cameraId=" + cameraId + ")";
    }
}
