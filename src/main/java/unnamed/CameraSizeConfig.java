package unnamed;

import android.util.Size;

import java.util.List;

/**
 * Adds no fields or behaviour; every argument goes unchanged to CameraPreviewBase.
 */
public final class CameraSizeConfig extends CameraPreviewBase {
    public CameraSizeConfig(Size size, int fps, String id, AspectSpec previewSizes, FocusSpec maxDurationSeconds, ExposureSpec followFocus, FlashSpec name, List pictureSizes) {
        super(size, fps, id, previewSizes, maxDurationSeconds, followFocus, name, pictureSizes);
    }
}
