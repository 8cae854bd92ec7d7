/*
 * Reads the zoom range and crop region and requests zoom changes; both requests answer with a
 * DeferredValue.
 */
package unnamed;

import android.graphics.Rect;

/** CameraX camera-pipe's ZoomCompat: the zoom range, the sensor crop region and the zoom requests. */
public interface ZoomSupport {
    float getMinZoomRatio();

    float getMaxZoomRatio();

    Rect getCropSensorRegion();

    DeferredValue resetZoom(ExperimentsClient client);

    DeferredValue setZoomRatio(float ratio, ExperimentsClient client);
}
