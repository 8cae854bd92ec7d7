package unnamed;

/** CameraX camera-pipe's OutputStream.OutputType: the kind of surface an output draws into. */
public final class CameraSettings {
}
