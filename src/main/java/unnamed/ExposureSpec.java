/*
 * Wraps one long value, fixed at construction.
 */
package unnamed;

/** CameraX camera-pipe's OutputStream.StreamUseCase value. */
public final class ExposureSpec {
    public final long value;

    public ExposureSpec(long value) {
        this.value = value;
    }
}
