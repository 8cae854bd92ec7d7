package unnamed;

/** The query argument of CameraX's request control. */
public interface RequestQuery {
}
