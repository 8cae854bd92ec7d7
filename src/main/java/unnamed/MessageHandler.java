/*
 * Thin wrapper that exposes message removal on the wrapped Handler.
 */
package unnamed;

import android.os.Handler;

/** Media3's HandlerWrapper: a Handler that the player's messages go through. */
public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public void removeMessages(int what) {
        // Drops every pending message with this what code from the queue.
        handler.removeMessages(what);
    }
}
