/*
 * Covers pieces of the camera pipeline with plain JUnit. CaptureSequenceTracker holds pending
 * captures and a count that CaptureSequenceListener settles as results or failures arrive. The
 * other tests cover enum entry order, use-case classification, value equality of small result
 * types, and the lazy item and id lookup in CropMapper. The listener test depends on its calls
 * running in sequence, because each call consumes entries that the next one no longer sees.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

public class CameraPipeTest {
    @Test
    public void captureSequenceListenerSettlesPendingSignalsUpToTheRequestTag() {
        CaptureSequenceTracker tracker = new CaptureSequenceTracker();
        PendingCapture first = new PendingCapture(1);
        PendingCapture second = new PendingCapture(2);
        PendingCapture third = new PendingCapture(3);
        tracker.pendingRequests.addAll(Arrays.asList(first, second, third));
        // The count is set by hand to match the three queued requests; the listener lowers it as
        // it settles them.
        tracker.pendingCount.value = 3;
        CaptureSequenceListener listener = new CaptureSequenceListener(tracker);

        // A result whose lookup yields no sequence id settles nothing, so every request stays
        // pending.
        listener.onCaptureCompleted(key -> null, 5L, null);
        assertFalse(first.result.isCompleted());

        // Sequence id 2 completes every pending request tagged up to 2, here the first and second.
        // The count drops from 3 to 1.
        listener.onCaptureCompleted(key -> RequestKeys.sequenceId.equals(key) ? 2 : null, 6L, null);
        assertSame(Unit.INSTANCE, first.result.getCompleted());
        assertSame(Unit.INSTANCE, second.result.getCompleted());
        assertFalse(third.result.isCompleted());
        assertEquals(1, tracker.pendingCount.value);

        // A failure with tag 3 fails the last request, and its message carries the failure reason
        // 1. The pending list and count are both emptied.
        listener.onCaptureFailed(key -> 3, 7L, () -> 1);
        assertEquals("Failed in framework level with CaptureFailure.reason = 1",
                third.result.getCompletionExceptionOrNull().getMessage());
        assertEquals(0, tracker.pendingCount.value);
        assertEquals(0, tracker.pendingRequests.size());
    }

    @Test
    public void captureRequestTypeListsItsEntriesInOrder() {
        assertEquals(Arrays.asList(CaptureRequestType.SESSION_CONFIG, CaptureRequestType.DEFAULT,
                CaptureRequestType.CAMERA2_CAMERA_CONTROL), CaptureRequestType.getEntries());
    }

    @Test
    public void useCaseClassifierNamesEachKind() {
        assertEquals(UseCaseType.PREVIEW, UseCaseClassifier.classify(new PreviewUseCase()));
        assertEquals(UseCaseType.IMAGE_CAPTURE, UseCaseClassifier.classify(new ImageCaptureUseCase()));
        assertEquals(UseCaseType.IMAGE_ANALYSIS, UseCaseClassifier.classify(new ImageAnalysisUseCase()));
        // An anonymous UseCase carrying VIDEO_CAPTURE is classified by the type it carries.
        assertEquals(UseCaseType.VIDEO_CAPTURE, UseCaseClassifier.classify(new UseCase(UseCaseType.VIDEO_CAPTURE) {}));
        assertEquals(UseCaseType.STREAM_SHARING, UseCaseClassifier.classify(new StreamSharingUseCase()));
        // A use case with a null type maps to UNDEFINED, while a null use case throws.
        assertEquals(UseCaseType.UNDEFINED, UseCaseClassifier.classify(new UseCase(null) {}));
        assertThrows(NullPointerException.class, () -> UseCaseClassifier.classify(null));
    }

    @Test
    public void flashModeAndOpenCameraResultCompareByValue() {
        // Equality, hash and toString come from the wrapped value alone.
        assertEquals(new FlashMode(1), new FlashMode(1));
        assertEquals(new FlashMode(1).hashCode(), new FlashMode(1).hashCode());
        assertNotEquals(new FlashMode(1), new FlashMode(2));
        assertEquals("FlashMode(value=2)", new FlashMode(2).toString());

        CameraState state = new CameraState("0");
        // The third argument 0 keeps both given fields.
        OpenCameraResult failed = new OpenCameraResult(state, new ErrorCode(3), 0);
        assertEquals(failed, new OpenCameraResult(state, new ErrorCode(3), 0));
        assertEquals(failed.hashCode(), new OpenCameraResult(state, new ErrorCode(3), 0).hashCode());
        assertNotEquals(failed, new OpenCameraResult(state, new ErrorCode(4), 0));
        assertEquals("OpenCameraResult(cameraState=CameraState(cameraId=0), errorCode=ErrorCode(value=3))", failed.toString());

        // A third argument of 3 leaves both fields null whatever was passed. Such an instance
        // hashes to 0 and equals one built from nulls.
        OpenCameraResult defaults = new OpenCameraResult(state, new ErrorCode(3), 3);
        assertNull(defaults.cameraState);
        assertNull(defaults.errorCode);
        assertEquals(0, defaults.hashCode());
        assertEquals(defaults, new OpenCameraResult(null, null, 0));
    }

    @Test
    public void cropMapperBuildsItsPrimaryItemLazilyAndCollectsIdsInOrder() {
        ItemKey first = new ItemKey();
        ItemKey second = new ItemKey();
        ItemKey third = new ItemKey();
        PropertyHandlers handlers = new PropertyHandlers();
        SourceRegistry source = new SourceRegistry();
        // The same handlers object fills both handler parameters.
        CropMapper mapper = new CropMapper(handlers, source, new ItemCatalog(Arrays.asList(first, second, third)), handlers);

        // The primary item is not built until getPrimaryItem is first called, and later calls
        // return the same instance.
        assertFalse(mapper.primaryItemLazy.isInitialized());
        PrimaryItem item = mapper.getPrimaryItem();
        assertSame(item, mapper.getPrimaryItem());
        assertSame(source, item.source);

        List<Integer> ids = new ArrayList<>();
        // Ids are catalog positions, kept in first-seen order. Here third gives 2, the unknown key
        // is dropped, first gives 0, and the repeated third is dropped, giving [2, 0].
        for (Object id : mapper.collectIds(Arrays.asList(third, new ItemKey(), first, third))) {
            ids.add(((ItemId) id).value);
        }
        assertEquals(Arrays.asList(2, 0), ids);
    }
}
