/*
 * Wraps an int code. Equality and hashing use only that int, so instances with the same value are
 * interchangeable as map keys.
 */
package unnamed;

/**
 * Two library pieces under one name: camera-pipe's CameraError (a camera failure code, compared by
 * value), and ML Kit's error code of a model-download log record.
 */
public final class ErrorCode {
    /**
     * A shared instance whose value is -1.
     */
    public static final ErrorCode DOWNLOAD_FAILED = new ErrorCode(-1);

    public final int value;

    public ErrorCode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorCode && ((ErrorCode) other).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        // Prints as ErrorCode(value=N), for example ErrorCode(value=-1) for DOWNLOAD_FAILED.
        return "ErrorCode(value=" + value + ")";
    }
}
