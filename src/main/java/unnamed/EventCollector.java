/*
 * Events go through sendEvent, which records the event time under its flag and then calls
 * listenerEvent once for each listener. Times come from eventTimeFor, which pairs the time since
 * boot with a period.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Media3's DefaultAnalyticsCollector: stamps each player event with its time and tells the analytics listeners. */
public final class EventCollector {
    public final PeriodTracker periodTracker = new PeriodTracker();
    /** The last event time of each event flag. */
    public final HashMap<Integer, Object> eventTimes = new HashMap<>();
    /** The analytics listeners (AnalyticsListener). */
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    /** The time of an event of the period being read. */
    public Object currentEventTime() {
        return eventTimeFor(periodTracker.readingPeriod);
    }

    public Object eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(Object eventTime, int eventFlag, ListenerEvent listenerEvent) {
        // A later event with the same flag replaces the stored time.
        eventTimes.put(eventFlag, eventTime);
        // The copy-on-write list lets listeners be added or removed during a dispatch without
        // breaking this loop.
        for (Object listener : listeners) {
            listenerEvent.invoke(listener);
        }
    }
}
