/*
 * Holds an error's code, message and details and, when run with tag 2, hands them to sendData on
 * the wrapper's payload cast to ChannelResultHandler.
 */
package unnamed;

/** Merged runnables. Tag 2 passes an error on to the Result that a main-thread wrapper holds. */
public final class ForwardingRunnable implements Runnable {
    public final ChannelResultHandler wrapper;
    public final String code;
    public final String message;
    public final Object details;
    public final int tag;

    public ForwardingRunnable(ChannelResultHandler wrapper, String code, String message, Object details, int tag) {
        this.wrapper = wrapper;
        this.code = code;
        this.message = message;
        this.details = details;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Any tag other than 2 fails with IllegalStateException instead of silently doing nothing.
        if (tag != 2) {
            throw new IllegalStateException("Unknown runnable " + tag);
        }
        ((ChannelResultHandler) wrapper.payload).sendData(code, message, details);
    }
}
