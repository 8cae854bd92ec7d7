package unnamed;

/**
 * TelemetryEvent's status-code enum, of which only the verifier slot d that the message info
 * names is left; the enum's numbers are not in the tree.
 */
public final class eh4 {
    public static final Object d = new Object();

    private eh4() {
    }
}
