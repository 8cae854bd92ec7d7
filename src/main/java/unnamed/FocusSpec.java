/*
 * Immutable wrapper holding a single long, fixed when the object is built.
 */
package unnamed;

/** CameraX camera-pipe's OutputStream.DynamicRangeProfile value. */
public final class FocusSpec {
    public final long value;

    public FocusSpec(long value) {
        this.value = value;
    }
}
