/*
 * Carries one outcome to a channel on whatever thread runs it, with kind choosing how value is
 * read.
 */
package unnamed;

import java.io.File;

/** Answers a Result on the main thread: a saved count (14), an edited file (15), a value (17) or a failure (18). */
public final class MainThreadTask implements Runnable {
    public final RestorationChannel channel;
    public final Object value;
    public final int kind;

    public MainThreadTask(RestorationChannel channel, Object value, int kind) {
        this.channel = channel;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                channel.restoreValue(((TouchState) value).value);
                return;
            case 15:
                // The shared processing flag is cleared before the reply is sent; a null file is
                // answered with null.
                PhotoEditBridge.processing.set(false);
                channel.restoreValue(value != null ? ((File) value).getAbsolutePath() : null);
                return;
            case 17:
                channel.restoreValue(value);
                return;
            // Any kind other than 14, 15 or 17 lands here, and value must then be a Throwable; its
            // simple class name is sent as the first argument and its message as the second.
            default:
                Throwable failure = (Throwable) value;
                channel.sendData(failure.getClass().getSimpleName(), failure.getMessage(), null);
        }
    }
}
