package unnamed;

/** The schedule callback of an event; the event scheduler does not use it. */
public final class TransportOptions {
}
