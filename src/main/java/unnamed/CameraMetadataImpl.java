/*
 * Pairs a camera id with its characteristics and answers lookups from them.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** CameraX camera-pipe's Camera2CameraMetadata: reads a camera's characteristics by key. */
public final class CameraMetadataImpl implements CameraMetadata {
    public final String cameraId;
    private final CameraCharacteristics characteristics;

    public CameraMetadataImpl(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key key) {
        // Delegates to CameraCharacteristics.get, which returns null when the camera does not
        // report the key.
        return characteristics.get(key);
    }
}
