/*
 * One no-argument callback; implementations react to each call.
 */
package unnamed;

/** Media3's Renderer.WakeupListener: woken when a frame is ready to render. */
public interface FrameListener {
    void onFrame();
}
