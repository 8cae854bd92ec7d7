/*
 * Holds one constant key string; the private constructor keeps it from being instantiated.
 */
package unnamed;

/** CameraX's request metadata keys. */
public final class RequestKeys {
    /** The sequence tag that a capture request carries. */
    public static final String sequenceId = "CameraXSequenceId";

    private RequestKeys() {
    }
}
