/*
 * Immutable record of one model download outcome: whether it ran, the model type, the status, the
 * error code and the HTTP code. It is assembled through StatusBuilder.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.ModelType;

/** ML Kit's model-download log record. */
public final class DownloadRecord {
    public final boolean executed;
    public final ModelType modelType;
    public final DownloadStatus downloadStatus;
    public final ErrorCode errorCode;
    public final int httpCode;

    /**
     * The constructor is package-private, so code outside the package goes through newBuilder.
     */
    DownloadRecord(boolean executed, ModelType modelType, DownloadStatus downloadStatus, ErrorCode errorCode, int httpCode) {
        this.executed = executed;
        this.modelType = modelType;
        this.downloadStatus = downloadStatus;
        this.errorCode = errorCode;
        this.httpCode = httpCode;
    }

    /**
     * Each call returns a new StatusBuilder.
     */
    public static StatusBuilder newBuilder() {
        return new StatusBuilder();
    }
}
