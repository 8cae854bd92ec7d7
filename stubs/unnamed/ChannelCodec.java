// Stand-in for Flutter's message codec: the messenger stand-in passes values as they are, so nothing is encoded.
package unnamed;

public final class ChannelCodec {
}
