package unnamed;

/** ML Kit's error code of a model-download log record. */
public final class ErrorCode {
    public static final ErrorCode DOWNLOAD_FAILED = new ErrorCode();
}
