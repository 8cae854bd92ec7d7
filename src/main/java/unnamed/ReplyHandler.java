/*
 * Decodes the raw reply that a ReplyChannel send gets back and passes the outcome to callback: a
 * ChannelError for an error list, a transport error or an unreachable channel, otherwise
 * UnitResult.INSTANCE. flush builds the unreachable-channel error from tag.
 */
package unnamed;

import java.util.List;

/**
 * The reply to a Pigeon message: a list of three is an error (code, message, details), another
 * list is success, anything else means the channel was not reached. Tags 15 and 16 name the
 * WebViewClient call that was sent.
 */
public final class ReplyHandler implements RestorationChannel {
    public final int tag;
    public final Transformer callback;

    public ReplyHandler(int tag, Transformer callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void restoreValue(Object reply) {
        // A null reply is not a List, so it also lands in flush.
        if (!(reply instanceof List)) {
            flush();
        } else if (((List) reply).size() > 1) {
            List error = (List) reply;
            callback.invoke(new ChannelError((String) error.get(0), (String) error.get(1), error.get(2)));
        } else {
            callback.invoke(UnitResult.INSTANCE);
        }
    }

    @Override
    public void sendData(String errorCode, String errorMessage, Object errorDetails) {
        callback.invoke(new ChannelError(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void flush() {
        // Tag 15 names onReceivedClientCertRequest; every other tag falls back to requestLoading.
        String channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + (tag == 15 ? "onReceivedClientCertRequest" : "requestLoading");
        callback.invoke(new ChannelError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", ""));
    }
}
