package unnamed;

/** ML Kit's model-download status of a log record. */
public enum DownloadStatus {
    FAILED
}
