/*
 * Immutable description of one camera output stream: its size and pixel format, the camera it
 * belongs to, and four option objects. The constructor stores each argument as given, with no
 * checks, so subclasses must pass consistent values. The list of sensor pixel modes is kept by
 * reference rather than copied.
 */
package unnamed;

import android.util.Size;

import java.util.List;

/** CameraX camera-pipe's OutputStream.Config: an output stream's size, format, camera and stream options. */
public abstract class CameraPreviewBase {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final AspectSpec aspectSpec;
    public final FocusSpec focusSpec;
    public final ExposureSpec exposureSpec;
    public final FlashSpec flashSpec;
    /** The sensor pixel modes the stream may use. */
    public final List sensorPixelModes;

    protected CameraPreviewBase(Size size, int format, String cameraId, AspectSpec aspectSpec, FocusSpec focusSpec, ExposureSpec exposureSpec, FlashSpec flashSpec, List sensorPixelModes) {
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.aspectSpec = aspectSpec;
        this.focusSpec = focusSpec;
        this.exposureSpec = exposureSpec;
        this.flashSpec = flashSpec;
        this.sensorPixelModes = sensorPixelModes;
    }
}
