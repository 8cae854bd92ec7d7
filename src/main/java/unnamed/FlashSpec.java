/*
 * Immutable wrapper of one long value, set once in the constructor.
 */
package unnamed;

/** CameraX camera-pipe's OutputStream.StreamUseHint value. */
public final class FlashSpec {
    public final long value;

    public FlashSpec(long value) {
        this.value = value;
    }
}
