package unnamed;

/** A focus-and-metering option of CameraX's request control (auto-exposure mode at the trigger). */
public interface AeMode {
}
