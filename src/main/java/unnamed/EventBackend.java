/*
 * decorate takes an event and returns the event to store in its place.
 */
package unnamed;

/** A backend that adds its own metadata to each event before it is stored. */
public interface EventBackend extends TransportBackend {
    EventData decorate(EventData event);
}
