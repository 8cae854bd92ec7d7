/*
 * Hands one recording result to one stop call, whichever side arrives first: await either answers
 * a stored result or registers its channel, and deliver either answers the registered channel or
 * stores its values. Both methods are synchronized, so the flag, the stored values and the waiting
 * channel change together.
 */
package unnamed;

/**
 * Where a finished screen recording goes: its path or error answers the waiting stop call, or is
 * kept for the next one when the recording ended by itself (Stop in the notification, timeout).
 */
public final class RecordingSink {
    private RestorationChannel waiting;
    private boolean finished;
    private String path;
    private String error;

    /** Answers a finished recording now; else waits for the running one, or answers null. */
    public synchronized void await(RestorationChannel result, boolean recording) {
        if (finished) {
            // Cleared first so the stored result answers only one await.
            finished = false;
            answer(result, path, error);
        } else if (recording) {
            waiting = result;
        } else {
            result.restoreValue(null);
        }
    }

    public synchronized void deliver(String path, String error) {
        if (waiting != null) {
            RestorationChannel result = waiting;
            waiting = null;
            answer(result, path, error);
        } else {
            this.finished = true;
            this.path = path;
            this.error = error;
        }
    }

    private static void answer(RestorationChannel result, String path, String error) {
        // A path wins over an error; with both null the caller gets null.
        if (path != null || error == null) {
            result.restoreValue(path);
        } else {
            result.sendData("RECORD_FAILED", error, null);
        }
    }
}
