/*
 * Camera preview configuration that passes size, format, id and the specs to its base and also
 * keeps the camera settings. A null size fails at once.
 */
package unnamed;

import android.util.Size;

import java.util.List;
import java.util.Objects;

public final class CameraPreviewConfig extends CameraPreviewBase {
    public final CameraSettings settings;

    public CameraPreviewConfig(Size size, int format, String cameraId, CameraSettings settings, AspectSpec aspectSpec, FocusSpec focusSpec, ExposureSpec exposureSpec, FlashSpec flashSpec, List sensorPixelModes) {
        super(Objects.requireNonNull(size), format, cameraId, aspectSpec, focusSpec, exposureSpec, flashSpec, sensorPixelModes);
        this.settings = settings;
    }
}
