/*
 * Holds a renderer's output surface, first-frame flag, frame listener and dropped-buffer counters
 * as plain public state, with one method that adds to the counters.
 */
package unnamed;

import android.view.Surface;

/** Media3's MediaCodecVideoRenderer, as its sink listener reads it: the output surface, the event dispatch and the dropped-buffer counters. */
public final class VideoRenderer {
    public final EventSource handlerHolder;
    public FrameListener frameListener;
    public Surface outputSurface;
    public boolean firstFrameRendered;
    public int droppedInputBufferCount;
    public int droppedBufferCount;

    public VideoRenderer(EventSource handlerHolder) {
        this.handlerHolder = handlerHolder;
    }

    /** Adds the dropped input and decoder buffers to the counters. */
    public void updateCounters(int droppedInputBufferCount, int droppedDecoderBufferCount) {
        this.droppedInputBufferCount += droppedInputBufferCount;
        // Input drops count toward both totals: 2 input and 3 decoder drops add 2 to the input
        // counter and 5 here.
        this.droppedBufferCount += droppedInputBufferCount + droppedDecoderBufferCount;
    }
}
