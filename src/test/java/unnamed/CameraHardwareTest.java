/*
 * Checks three camera and location helpers against fixed inputs under Robolectric.
 * CameraSensorInfo is built from shadowed CameraCharacteristics and read for zoom limits and crop
 * region. The output-config constructors are checked to keep the objects they receive.
 * SatelliteStatusCallback is fed built GnssStatus snapshots and its counts are read back from the
 * SatelliteState it was given. Each test builds its own objects, so the tests share no state and
 * need no order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.location.GnssStatus;
import android.util.Size;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraHardwareTest {
    @Test
    public void cameraSensorInfoHasNoZoomAndReadsTheActiveArray() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The active array is set to 640x480 so the crop region can be compared against exactly
        // this rectangle.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        CameraSensorInfo info = new CameraSensorInfo(new CameraContext(new CameraMetadataImpl("0", characteristics)));
        assertEquals(1.0F, info.getMinZoomRatio(), 0F);
        assertEquals(1.0F, info.getMaxZoomRatio(), 0F);
        assertEquals(new Rect(0, 0, 640, 480), info.getCropSensorRegion());

        // These characteristics carry no active array size, and the crop region then comes back as
        // a 4000x3000 rectangle.
        CameraSensorInfo bare = new CameraSensorInfo(new CameraContext(
                new CameraMetadataImpl("1", ShadowCameraCharacteristics.newCameraCharacteristics())));
        assertEquals(new Rect(0, 0, 4000, 3000), bare.getCropSensorRegion());

        // Every call on this proxy client returns null. The loop below passes only if resetZoom
        // and setZoomRatio finish without relying on any real answer from it.
        ExperimentsClient client = (ExperimentsClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ExperimentsClient.class}, (proxy, method, args) -> null);
        // Both calls must hand back a value that is already completed with Unit, so nothing is
        // left to await.
        for (DeferredValue answer : Arrays.asList(info.resetZoom(client), info.setZoomRatio(2.0F, client))) {
            assertTrue(answer.isCompleted());
            assertSame(Unit.INSTANCE, answer.getCompleted());
        }
    }

    @Test
    public void outputConfigsKeepWhatTheyAreGiven() {
        Size size = new Size(640, 480);
        CameraSettings settings = new CameraSettings();
        AspectSpec mirror = new AspectSpec(1);
        FlashSpec hint = new FlashSpec(2L);
        List modes = Arrays.asList(0);
        // The id "0" and format 34 are read back joined by a space as "0 34".
        CameraPreviewConfig preview = new CameraPreviewConfig(size, 34, "0", settings, mirror, new FocusSpec(1L), new ExposureSpec(3L), hint, modes);
        assertEquals("0 34", preview.cameraId + " " + preview.format);
        assertSame(settings, preview.settings);
        assertSame(mirror, preview.aspectSpec);
        assertSame(modes, preview.sensorPixelModes);

        // Null focus and exposure specs are accepted here, and the remaining arguments are still
        // stored as given.
        CameraSizeConfig simple = new CameraSizeConfig(size, 256, "1", mirror, null, null, hint, modes);
        assertSame(size, simple.size);
        assertEquals(256, simple.format);
        assertSame(hint, simple.flashSpec);
    }

    @Test
    public void satelliteStatusCallbackCountsSatellitesAndThoseUsedInTheFix() {
        SatelliteState state = new SatelliteState();
        SatelliteStatusCallback callback = new SatelliteStatusCallback(state);
        // The eighth argument of addSatellite is the used-in-fix flag: true, false, true. So three
        // satellites are seen and two are used.
        callback.onSatelliteStatusChanged(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30F, 40F, 90F, true, true, true, false, 0F, false, 0F)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 20F, 30F, 80F, true, true, false, false, 0F, false, 0F)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 3, 25F, 35F, 70F, true, true, true, false, 0F, false, 0F)
                .build());
        assertEquals(3.0, state.satelliteCount, 0.0);
        assertEquals(2.0, state.usedInFixCount, 0.0);

        // A second snapshot replaces the counts rather than adding to them. It has one satellite,
        // not used in the fix, giving 1 and 0.
        callback.onSatelliteStatusChanged(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 4, 30F, 40F, 90F, true, true, false, false, 0F, false, 0F)
                .build());
        assertEquals(1.0, state.satelliteCount, 0.0);
        assertEquals(0.0, state.usedInFixCount, 0.0);
    }
}
