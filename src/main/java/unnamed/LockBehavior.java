package unnamed;

/** A focus-and-metering option of CameraX's request control (lock behaviour). */
public interface LockBehavior {
}
