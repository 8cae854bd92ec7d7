/*
 * Drives the playback stall detectors, a video renderer listener, analytics event dispatch and a
 * MediaFormat helper against Robolectric's main looper, whose clock advances only when the test
 * idles it. Both detectors post a delayed message on one shared handler. When that message fires,
 * the handler's callback runs the detector's check again. A condition that still holds after the
 * full interval yields one PlaybackFailure in the list fed to the PlaybackController. The detector
 * fields must be assigned before the looper is idled, because the callback reads them.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackTest {
    /**
     * Collects, in order, every failure the controller passes to its callback.
     */
    private final List<PlaybackFailure> reported = new ArrayList<>();
    private final PlaybackController controller = new PlaybackController(reported::add);
    private RefreshScheduler refreshScheduler;
    private ThrottledSeekUpdater seekUpdater;
    // As the player's detector does, a fired message 3 or 4 runs its check again.
    private final Handler handler = new Handler(getMainLooper(), message -> {
        if (message.what == 4) {
            refreshScheduler.scheduleRefresh();
        } else {
            seekUpdater.scheduleUpdate();
        }
        return true;
    });

    /**
     * The baseline the detectors check against is playbackState 3 with playWhenReady set. Each
     * test then changes one field to start or stop a check.
     */
    private PlaybackEngine playingPlayer() {
        PlaybackEngine player = new PlaybackEngine(getMainLooper(), new EventCollector());
        player.playbackState = 3;
        player.playWhenReady = true;
        return player;
    }

    /**
     * Expects exactly one failure, of type 2 and code 1003, whose cause carries the stall type and
     * the 1000 ms interval the detector was built with.
     */
    private void assertStuckReported(int stuckType) {
        assertEquals(1, reported.size());
        assertEquals(2, reported.get(0).type);
        assertEquals(1003, reported.get(0).errorCode);
        PlaybackStuckException cause = (PlaybackStuckException) reported.get(0).getCause();
        assertEquals(stuckType, cause.stuckType);
        assertEquals(1000, cause.timeoutMs);
    }

    @Test
    public void refreshSchedulerReportsASuppressionThatLastsTheInterval() {
        PlaybackEngine player = playingPlayer();
        player.suppressionReason = 3;
        refreshScheduler = new RefreshScheduler(new PlaybackHolder(player, null, new MessageHandler(handler), controller), 1000);
        refreshScheduler.scheduleRefresh();
        assertTrue(handler.hasMessages(4));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // A new suppression reason restarts the interval. Nothing is reported at 1200 ms, and the
        // report comes at 1600 ms, which is 1000 ms after this change.
        player.suppressionReason = 2;
        refreshScheduler.scheduleRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(reported.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertStuckReported(4);

        // Reasons 0 and 1 end a pending check: the queued message is removed and pending is
        // cleared.
        for (int reason : new int[] {0, 1}) {
            player.suppressionReason = 2;
            refreshScheduler.scheduleRefresh();
            player.suppressionReason = reason;
            refreshScheduler.scheduleRefresh();
            assertFalse(handler.hasMessages(4));
            assertFalse(refreshScheduler.pending);
        }
        player.suppressionReason = 2;
        refreshScheduler.scheduleRefresh();
        // Pausing also cancels the check, even while a suppression reason is still set.
        player.playWhenReady = false;
        refreshScheduler.scheduleRefresh();
        assertFalse(handler.hasMessages(4));
    }

    @Test
    public void throttledSeekUpdaterReportsPlayingThatDoesNotEnd() {
        PlaybackEngine player = playingPlayer();
        player.timeline = new MediaTimeline(new Object[] {"first", "second"}, new long[] {5_000_000L, 5_000_000L});
        // At position 5000 the updater arms its stuck check. At 4000, further down, it only posts
        // a message for when the end is due and leaves pending false.
        player.positionMs = 5000;
        seekUpdater = new ThrottledSeekUpdater(new PlaybackHolder(player, new PeriodInfo(), new MessageHandler(handler), controller), 1000);
        seekUpdater.scheduleUpdate();
        assertTrue(handler.hasMessages(3));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // Moving to the second period restarts the interval, so again the report arrives at 1600
        // ms rather than 1000 ms.
        player.currentPeriodIndex = 1;
        seekUpdater.scheduleUpdate();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(reported.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertStuckReported(3);

        // Before the end, it checks again when the end is due.
        player.positionMs = 4000;
        seekUpdater.scheduleUpdate();
        assertFalse(seekUpdater.pending);
        assertTrue(handler.hasMessages(3));
        // Pausing removes the posted message.
        player.playWhenReady = false;
        seekUpdater.scheduleUpdate();
        assertFalse(handler.hasMessages(3));
    }

    @Test
    public void videoRendererListenerWakesCountsAndPostsTheFirstFrame() {
        List<Object> frames = new ArrayList<>();
        // The source posts video events to the main looper, so the first-frame callback reaches
        // frames only after idle().
        EventSource source = new EventSource(new Handler(getMainLooper()), (VideoEventListener) (output, renderTimeMs) -> frames.add(output));
        VideoRenderer renderer = new VideoRenderer(source);
        int[] wakeups = {0};
        // Counts each time the renderer's frame listener is woken.
        renderer.frameListener = () -> wakeups[0]++;
        VideoRendererListener listener = new VideoRendererListener(renderer);

        listener.onStreamChanged();
        assertEquals(1, wakeups[0]);
        // Without an output surface, a reset drops no buffer and the first frame is neither marked
        // nor posted.
        listener.onRenderReset();
        listener.onRenderedFirstFrame();
        assertEquals(0, renderer.droppedBufferCount);
        assertFalse(renderer.firstFrameRendered);

        Surface surface = new Surface(new SurfaceTexture(0));
        renderer.outputSurface = surface;
        // With a surface set, a reset counts one dropped output buffer and no dropped input
        // buffer. The first frame is then marked and reported with that surface as its output.
        listener.onRenderReset();
        assertEquals(1, renderer.droppedBufferCount);
        assertEquals(0, renderer.droppedInputBufferCount);
        listener.onRenderedFirstFrame();
        assertTrue(renderer.firstFrameRendered);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(surface), frames);
    }

    @Test
    public void analyticsTaskSendsEachEventWithItsEventTime() {
        EventCollector collector = new EventCollector();
        PeriodId reading = new PeriodId("reading");
        PeriodId playing = new PeriodId("playing");
        collector.periodTracker.readingPeriod = reading;
        collector.periodTracker.lastPeriod = playing;
        List<String> calls = new ArrayList<>();
        collector.listeners.add(new AnalyticsListener() {
            public void onVideoEnabled() { calls.add("enabled"); }
            public void onVideoDecoderInitialized() { calls.add("initialized"); }
            public void onVideoDecoderReleased() { calls.add("released"); }
            public void onVideoFrameProcessingOffset() { calls.add("offset"); }
            public void onVideoCodecError() { calls.add("error"); }
        });
        EventSource source = new EventSource(null, new PlayerWrapper(new PlaybackEngine(getMainLooper(), collector)));

        // The constructor shape selects the event. These five tasks fire initialized, offset,
        // released, error and enabled, in that order.
        new AnalyticsTask(source, "decoder", 0L, 1L).run();
        new AnalyticsTask(7, 2L, source).run();
        new AnalyticsTask(source, null, 2).run();
        new AnalyticsTask(source, null, 3).run();
        new AnalyticsTask(source, null, 4).run();
        assertEquals(Arrays.asList("initialized", "offset", "released", "error", "enabled"), calls);
        // Code 1021 takes its EventTime from the last, playing period. Codes 1015, 1016, 1019 and
        // 1030 take the reading period.
        assertSame(playing, ((EventTime) collector.eventTimes.get(1021)).periodId);
        for (int code : new int[] {1015, 1016, 1019, 1030}) {
            assertSame(reading, ((EventTime) collector.eventTimes.get(code)).periodId);
        }
    }

    @Test
    public void mediaFormatUtilSetsBuffersAndOnlySetIntegers() {
        MediaFormat format = new MediaFormat();
        MediaFormatUtil.setByteBuffers(format, Arrays.asList(new byte[] {1}, new byte[] {2, 3}));
        // The key prefix is empty, so the keys are the bare indexes.
        assertEquals(ByteBuffer.wrap(new byte[] {1}), format.getByteBuffer("0"));
        assertEquals(ByteBuffer.wrap(new byte[] {2, 3}), format.getByteBuffer("1"));

        // A value of -1 leaves the key out; any other value is stored.
        MediaFormatUtil.setIntegerIfSet(format, MediaFormat.KEY_WIDTH, -1);
        assertFalse(format.containsKey(MediaFormat.KEY_WIDTH));
        MediaFormatUtil.setIntegerIfSet(format, MediaFormat.KEY_WIDTH, 640);
        assertEquals(640, format.getInteger(MediaFormat.KEY_WIDTH));
    }
}
