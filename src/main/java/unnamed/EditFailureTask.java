/*
 * Reports a failed photo edit: it first clears PhotoEditBridge.processing and then sends an error
 * code and message on the channel. Kind 0 sends LOW_MEMORY, and any other kind sends
 * PHOTO_EDIT_FAILED.
 */
package unnamed;

public final class EditFailureTask implements Runnable {
    public final int kind;
    public final RestorationChannel channel;

    public EditFailureTask(RestorationChannel restorationChannel, int i) {
        this.kind = i;
        this.channel = restorationChannel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PhotoEditBridge.processing.set(false);
                this.channel.sendData("LOW_MEMORY", "Not enough memory. Close other apps and try a smaller photo.", null);
                return;
            // Any kind other than 0 ends up here.
            default:
                PhotoEditBridge.processing.set(false);
                this.channel.sendData("PHOTO_EDIT_FAILED", "Photo clean up isn't working on this phone. Your original is unchanged.", null);
                return;
        }
    }
}
