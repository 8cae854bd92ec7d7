package unnamed;

/** CameraX's UseCaseCameraRequestControl file-level values. */
public final class bh2 {
    /** The priority that request parameters are set with by default. */
    public static final rz b = rz.OPTIONAL;

    private bh2() {
    }
}
