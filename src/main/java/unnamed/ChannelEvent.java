package unnamed;

/** An event sent on a channel. */
public class ChannelEvent {
}
