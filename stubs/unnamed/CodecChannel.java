// Stand-in for the Flutter embedding's MethodChannel as its incoming-call handler sees it: the channel's codec.
package unnamed;

public final class CodecChannel {
    public final EnvelopeCodec codec;

    public CodecChannel(EnvelopeCodec codec) {
        this.codec = codec;
    }
}
