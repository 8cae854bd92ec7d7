/*
 * Reports fixed zoom for a camera: the minimum and maximum ratio are both 1.0, and the reset and
 * set calls return values that are already completed. The crop region is the sensor's active array
 * read from the camera metadata.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import java.util.List;

public final class CameraSensorInfo implements ZoomSupport {
	public static final List ACTIVE_ARRAY_SIZE_KEYS=ArrayUtil.listOf(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
	final public CameraContext cameraInfo;

	public CameraSensorInfo(CameraContext cameraInfo){
		this.cameraInfo=cameraInfo;
	}

	@Override
	public final float getMinZoomRatio(){
		return 1.0F;
	}

	@Override
	public final float getMaxZoomRatio(){
		return 1.0F;
	}

	@Override
	public final Rect getCropSensorRegion(){
		CameraContext context=this.cameraInfo;
		CameraMetadata metadata=context.metadata;
		// getClass on a null reference throws NullPointerException, so a missing metadata or key
		// fails here.
		metadata.getClass();
		CameraCharacteristics.Key<Rect> key=CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
		key.getClass();
		CameraMetadataImpl metadataImpl=(CameraMetadataImpl)metadata;
		Rect rect=(Rect)metadataImpl.get(key);
		// When the active array size is absent, a warning is logged (if warnings are enabled) and
		// a 4000×3000 rectangle at the origin is returned instead.
		if(rect==null){
			if(DebugLog.isWarnEnabled())Log.w("CXCP","Failed to read SENSOR_INFO_ACTIVE_ARRAY_SIZE for "+CameraIds.describe(metadataImpl.cameraId)+"!");

			return new Rect(0,0,4000,3000);
		}

		return rect;
	}

	@Override
	public final DeferredValue resetZoom(ExperimentsClient client){
		client.getClass();
		return DeferredValues.completed(UnitResult.INSTANCE);
	}

	@Override
	public final DeferredValue setZoomRatio(float ratio,ExperimentsClient client){
		client.getClass();
		return DeferredValues.completed(UnitResult.INSTANCE);
	}
}
