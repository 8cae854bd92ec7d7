/*
 * Bundles the given registry and messenger with one ChannelCodec created per holder; getCodec
 * always returns that same codec.
 */
package unnamed;

/** The plugin's registrar: its instance registry, messenger and codec. */
public final class InstanceHolder {
    public final InstanceRegistry instances;
    public final DartExecutor messenger;
    private final ChannelCodec codec = new ChannelCodec();

    public InstanceHolder(InstanceRegistry instances, DartExecutor messenger) {
        this.instances = instances;
        this.messenger = messenger;
    }

    public ChannelCodec getCodec() {
        return codec;
    }
}
