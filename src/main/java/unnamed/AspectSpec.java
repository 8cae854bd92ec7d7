/*
 * Immutable holder of one int value.
 */
package unnamed;

/** CameraX camera-pipe's OutputStream.MirrorMode value. */
public final class AspectSpec {
    public final int value;

    public AspectSpec(int value) {
        this.value = value;
    }
}
