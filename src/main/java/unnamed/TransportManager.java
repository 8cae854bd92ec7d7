/*
 * Holds the backend map and the list of stored TransportTasks, and its Guard makes access to that
 * list one-at-a-time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/** Schedules telemetry events: each decorated event is stored under its backend for upload. */
public final class TransportManager {
    public static final Logger LOGGER = Logger.getLogger("TransportManager");

    public final Map<String, TransportBackend> backends;
    public final Guard guard = new Guard();
    /**
     * A plain ArrayList, so adds must go through guard; TransportTask.run is one such add.
     */
    public final List<TransportTask> stored = new ArrayList<>();

    public TransportManager(Map<String, TransportBackend> backends) {
        this.backends = backends;
    }

    /** Runs the event store's critical sections one at a time. */
    public static final class Guard {
        /**
         * Synchronized on the Guard instance, so one manager's sections exclude each other but not
         * another manager's.
         */
        public synchronized void runCriticalSection(Runnable section) {
            section.run();
        }
    }
}
