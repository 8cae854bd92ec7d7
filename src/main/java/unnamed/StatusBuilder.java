/*
 * Collects DownloadRecord fields one by one, then build checks the required ones and makes the
 * record.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.ModelType;

/** The builder of a DownloadRecord; flags bit 1 marks executed as set, bit 4 the HTTP code. */
public final class StatusBuilder {
    public boolean executed;
    public int flags;
    public ModelType modelType;
    public DownloadStatus downloadStatus;
    public ErrorCode errorCode;
    public int httpCode;

    public DownloadRecord build() {
        // Only bit 1 and the three references are required, and httpCode is never checked. Flags
        // of 1 with the rest set passes and leaves httpCode 0 if unset, while flags of 4 alone
        // throws.
        if ((flags & 1) == 0 || modelType == null || downloadStatus == null || errorCode == null) {
            throw new IllegalStateException("Missing required properties of the download record");
        }
        return new DownloadRecord(executed, modelType, downloadStatus, errorCode, httpCode);
    }
}
