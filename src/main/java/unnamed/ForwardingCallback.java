/*
 * Passes each received payload on to a RestorationChannel by calling its restoreValue method.
 */
package unnamed;

public final class ForwardingCallback implements PayloadListener {

    public final int variant;
    public final RestorationChannel restorationChannel;

    public ForwardingCallback(RestorationChannel restorationChannel, int i) {
        this.variant = i;
        this.restorationChannel = restorationChannel;
    }

    @Override
    public final void accept(Payload payload) {
        int i = this.variant;
        RestorationChannel restorationChannel = this.restorationChannel;
        // Both cases make the same call, so the variant given to the constructor does not change
        // what accept does.
        switch (i) {
            case 0:
                restorationChannel.restoreValue(payload);
                return;
            default:
                restorationChannel.restoreValue(payload);
                return;
        }
    }
}
