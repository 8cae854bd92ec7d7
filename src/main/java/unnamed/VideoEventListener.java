/*
 * One callback, fired with the output and time of the first rendered frame.
 */
package unnamed;

/** Media3's VideoRendererEventListener, as far as it is told here. */
public interface VideoEventListener {
    void onRenderedFirstFrame(Object output, long renderTimeMs);
}
