/*
 * Immutable pair of an event name and its string metadata map; the map reference is stored as
 * given.
 */
package unnamed;

import java.util.Map;

/** A telemetry event and its metadata. */
public final class EventData {
    public final String name;
    public final Map<String, String> metadata;

    public EventData(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }
}
