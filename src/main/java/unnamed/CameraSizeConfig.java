package unnamed;

import android.util.Size;

import java.util.List;

/**
 * Adds no fields or behaviour; every argument goes unchanged to CameraSizeBase.
 */
public final class CameraSizeConfig extends CameraSizeBase {
    public CameraSizeConfig(Size size, int fps, String id, PreviewSizes previewSizes, FrameRate maxDurationSeconds, SensorOrientation followFocus, LensFacing name, List pictureSizes) {
        super(size, fps, id, previewSizes, maxDurationSeconds, followFocus, name, pictureSizes);
    }
}
