// Stand-in for the Flutter embedding's IncomingMethodCallHandler: the channel whose calls it decodes.
package unnamed;

public final class ChannelCallHandler {
    public final CodecChannel channel;

    public ChannelCallHandler(CodecChannel channel) {
        this.channel = channel;
    }
}
