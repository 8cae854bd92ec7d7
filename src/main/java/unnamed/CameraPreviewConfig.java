package unnamed;

import android.util.Size;

import java.util.List;
import java.util.Objects;

public final class CameraPreviewConfig extends CameraPreviewBase {
    public final CameraSettings settings;

    public CameraPreviewConfig(Size size, int i, String cameraId, CameraSettings settings, AspectSpec hasPreview, FocusSpec focus, ExposureSpec exposure, FlashSpec flash, List zoomRatios) {
        super(Objects.requireNonNull(size), i, cameraId, hasPreview, focus, exposure, flash, zoomRatios);
        this.settings = settings;
    }
}
