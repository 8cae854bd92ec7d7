/*
 * run accepts only tag 1 and passes the generation fixed at construction to captureFrame; any
 * check that the generation is still current happens inside captureFrame, not here.
 */
package unnamed;

import com.belnoren.relist_app.BubbleOverlayService;

/** Merged service runnables. Tag 1 takes the screen for the capture of that generation, if it is still the current one. */
public final class ServiceRunnable implements Runnable {
    public final BubbleOverlayService service;
    public final int generation;
    public final int tag;

    public ServiceRunnable(BubbleOverlayService service, int generation, int tag) {
        this.service = service;
        this.generation = generation;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag != 1) {
            // Any other tag fails loudly rather than doing nothing.
            throw new IllegalStateException("Unknown runnable " + tag);
        }
        service.captureFrame(generation);
    }
}
