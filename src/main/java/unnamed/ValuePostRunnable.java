/*
 * Carries a wrapper and a value to run later; run accepts only tag 2, which hands the value to
 * restoreValue of the handler in the wrapper's payload field, and any other tag throws
 * IllegalStateException.
 */
package unnamed;

/** Merged runnables. Tag 2 passes a value on to the Result that a main-thread wrapper holds. */
public final class ValuePostRunnable implements Runnable {
    public final ChannelResultHandler wrapper;
    public final Object value;
    public final int tag;

    public ValuePostRunnable(ChannelResultHandler wrapper, Object value, int tag) {
        this.wrapper = wrapper;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag != 2) {
            throw new IllegalStateException("Unknown runnable " + tag);
        }
        ((ChannelResultHandler) wrapper.payload).restoreValue(value);
    }
}
