/*
 * Captures a surface and its render time at construction and, when run, passes both to the
 * source's owner cast to VideoEventListener. The values stay fixed while the runnable waits to be
 * run.
 */
package unnamed;

import android.view.Surface;

/** Tells the dispatcher's listener (a VideoEventListener) that the first frame was rendered to the surface. */
public final class FrameRenderedRunnable implements Runnable {
    private final EventSource source;
    private final Surface surface;
    private final long renderTimeMs;

    public FrameRenderedRunnable(EventSource source, Surface surface, long renderTimeMs) {
        this.source = source;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        ((VideoEventListener) source.owner).onRenderedFirstFrame(surface, renderTimeMs);
    }
}
