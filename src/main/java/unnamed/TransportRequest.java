/*
 * Immutable; backendName is a plain String with no check against any backend map.
 */
package unnamed;

/** Where an event is to be sent: the name of its backend. */
public final class TransportRequest {
    public final String backendName;

    public TransportRequest(String backendName) {
        this.backendName = backendName;
    }
}
