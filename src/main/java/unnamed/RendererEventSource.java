/*
 * Called by the sink when its stream changes, it resets, or the first frame renders.
 */
package unnamed;

/** Media3's VideoSink.Listener: what the video sink tells its renderer. */
public interface RendererEventSource {
    void onStreamChanged();

    void onRenderReset();

    void onRenderedFirstFrame();
}
