/*
 * Keeps the cause as the exception's cause and type and errorCode as plain ints, with no check
 * against known values.
 */
package unnamed;

/** Media3's ExoPlaybackException: a playback error of a type (2 is TYPE_UNEXPECTED) with an error code (1003 is ERROR_CODE_TIMEOUT). */
public final class PlaybackFailure extends Exception {
    public final int type;
    public final int errorCode;

    public PlaybackFailure(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
