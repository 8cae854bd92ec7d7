/*
 * Clears the processing flag of PhotoEditBridge, then reports PHOTO_EDIT_FAILED with the
 * exception's message.
 */
package unnamed;

/** Answers a photo edit that threw, on the main thread, and frees the edit slot. */
public final class ExceptionTask implements Runnable {
    public final RestorationChannel channel;
    public final Exception exception;

    public ExceptionTask(RestorationChannel channel, Exception exception) {
        this.channel = channel;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The flag is cleared first, so a new edit can start even if sending the failure throws.
        PhotoEditBridge.processing.set(false);
        channel.sendData("PHOTO_EDIT_FAILED", exception.getMessage(), null);
    }
}
