/*
 * getReason returns the framework's failure code as an int.
 */
package unnamed;

/** CameraX camera-pipe's RequestFailure: why the framework failed a capture. */
public interface RequestFailure {
    int getReason();
}
