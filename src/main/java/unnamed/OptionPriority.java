/*
 * Declared from the strongest claim on an option, ALWAYS_OVERRIDE, down to OPTIONAL.
 */
package unnamed;

/** CameraX's Config.OptionPriority: which of two values set for one option wins. */
public enum OptionPriority {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
