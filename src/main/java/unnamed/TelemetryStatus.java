/*
 * Cannot be instantiated; VERIFIER is a plain Object compared by identity.
 */
package unnamed;

/** TelemetryEvent's status-code enum, of which the message info names only the verifier. */
public final class TelemetryStatus {
    public static final Object VERIFIER = new Object();

    private TelemetryStatus() {
    }
}
