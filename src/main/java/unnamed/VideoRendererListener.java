/*
 * Passes renderer events on to a VideoRenderer's state. A stream change notifies the renderer's
 * frame listener if one is set. A reset updates counters only while an output surface exists. The
 * first rendered frame is posted with its surface and time to the renderer's handler and marked on
 * the renderer.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoRendererListener implements RendererEventSource {
    public final VideoRenderer renderer;

    public VideoRendererListener(VideoRenderer videoRenderer) {
        renderer = videoRenderer;
    }

    @Override
    public void onStreamChanged() {
        VideoRenderer videoRenderer = renderer;
        FrameListener listener = videoRenderer.frameListener;
        if (listener != null) {
            listener.onFrame();
        }
    }

    @Override
    public void onRenderReset() {
        VideoRenderer videoRenderer = renderer;
        if (videoRenderer.outputSurface != null) {
            // Has no effect while the renderer has no output surface.
            videoRenderer.updateCounters(0, 1);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        VideoRenderer videoRenderer = renderer;
        final Surface surface = videoRenderer.outputSurface;
        if (surface != null) {
            EventSource holder = videoRenderer.handlerHolder;
            final Handler handler = (Handler) holder.handler;
            if (handler != null) {
                // The time is taken now, so it records when the event arrived rather than when the
                // posted runnable runs.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new FrameRenderedRunnable(holder, surface, elapsedRealtime));
            }
            // Set whenever a surface exists, even if no handler was available to post the event.
            videoRenderer.firstFrameRendered = true;
        }
    }
}
