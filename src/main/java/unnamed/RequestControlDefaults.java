/*
 * A static holder with a private constructor, so it is never instantiated; its one constant is
 * OPTIONAL.
 */
package unnamed;

/** CameraX's UseCaseCameraRequestControl file-level values. */
public final class RequestControlDefaults {
    /** The priority that request parameters are set with by default. */
    public static final OptionPriority DEFAULT_OPTION_PRIORITY = OptionPriority.OPTIONAL;

    private RequestControlDefaults() {
    }
}
