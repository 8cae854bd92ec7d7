/*
 * When run, sends SAVE_FAILED with the failure's message to the channel.
 */
package unnamed;

/** Answers a failed save to the photo library on the main thread. */
public final class FailureTask implements Runnable {
    public final RestorationChannel channel;
    public final Throwable failure;
    public final int kind;

    public FailureTask(RestorationChannel channel, Throwable failure, int kind) {
        this.channel = channel;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message = failure.getMessage();
        // A failure without a message falls back to a fixed user-facing text; kind does not change
        // what is sent.
        channel.sendData("SAVE_FAILED", message != null ? message : "Could not save to Photos.", null);
    }
}
