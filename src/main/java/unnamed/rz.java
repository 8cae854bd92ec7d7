package unnamed;

/** CameraX's Config.OptionPriority: which of two values set for one option wins. */
public enum rz {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
