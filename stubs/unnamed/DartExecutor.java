// Stand-in for the Flutter engine's binary messenger: method calls from Dart reach the registered handlers; calls to Dart wait here until Dart answers.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DartExecutor {
    public final Map<String, ScanEventListener> handlers = new ConcurrentHashMap<>();
    /** Calls from Java to Dart, oldest first, waiting for Dart's answer. */
    public final List<PendingCall> pending = new CopyOnWriteArrayList<>();

    public void setMethodCallHandler(String channel, ScanEventListener handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, EditRequest call, RestorationChannel reply) {
        pending.add(new PendingCall(channel, call, reply));
    }

    /** Delivers a call from Dart; false when no handler listens on the channel. */
    public boolean dispatch(String channel, EditRequest call, RestorationChannel reply) {
        ScanEventListener handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onEvent(call, reply);
        return true;
    }

    /** Removes and returns the oldest waiting call of that method, or null. */
    public PendingCall take(String method) {
        for (PendingCall call : pending) {
            if (call.call.method.equals(method) && pending.remove(call)) {
                return call;
            }
        }
        return null;
    }

    public static final class PendingCall {
        public final String channel;
        public final EditRequest call;
        public final RestorationChannel reply;

        PendingCall(String channel, EditRequest call, RestorationChannel reply) {
            this.channel = channel;
            this.call = call;
            this.reply = reply;
        }
    }
}
