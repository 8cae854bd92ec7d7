/*
 * Holds the Listener callbacks: results arrive as a List through onResult, and failures as a
 * Throwable through onError.
 */
package unnamed;

import java.util.List;

/** Collects events and reports them, or the failure, to its listener. */
public final class EventAccumulator {
    public interface Listener {
        void onResult(List events);

        void onError(Throwable failure);
    }

    public final Listener listener;

    public EventAccumulator(Listener listener) {
        this.listener = listener;
    }
}
