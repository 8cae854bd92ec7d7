package unnamed;

import android.util.Size;

import java.util.List;

/**
 * Adds no fields or behaviour; every argument goes unchanged to CameraPreviewBase.
 */
public final class CameraSizeConfig extends CameraPreviewBase {
    public CameraSizeConfig(Size size, int format, String cameraId, AspectSpec aspectSpec, FocusSpec focusSpec, ExposureSpec exposureSpec, FlashSpec flashSpec, List sensorPixelModes) {
        super(size, format, cameraId, aspectSpec, focusSpec, exposureSpec, flashSpec, sensorPixelModes);
    }
}
