/*
 * Names the kinds of camera use case, with UNDEFINED when none is set.
 */
package unnamed;

/** CameraX's UseCaseType: the kind of a use case. */
public enum UseCaseType {
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    UNDEFINED
}
