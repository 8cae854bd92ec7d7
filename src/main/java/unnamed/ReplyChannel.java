/*
 * Wraps a channel name with its messenger. send packs the name and message into an EditRequest and
 * posts it through the DartExecutor under that name, with the ReplyHandler receiving the answer.
 */
package unnamed;

/** A Pigeon message channel: sends a message to Dart and hands Dart's reply to the handler. */
public final class ReplyChannel {
    public final DartExecutor messenger;
    public final String name;
    public final ChannelCodec codec;
    public final Object taskQueue;
    public final int kind;

    public ReplyChannel(DartExecutor messenger, String name, ChannelCodec codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.kind = kind;
    }

    public void send(Object message, ReplyHandler reply) {
        messenger.send(name, new EditRequest(name, message), reply);
    }
}
