/*
 * Dispatches on tag when run: 17 flushes target as a RestorationChannel, every other tag invokes
 * target as an Invokable, so target's type must match the tag or the cast throws.
 */
package unnamed;

/** Merged posted runnables: tag 17 answers notImplemented on a Result, tag 25 runs a Function0. */
public final class PostRunnable implements Runnable {
    public final int tag;
    public final Object target;

    public PostRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run() {
        if (tag == 17) {
            ((RestorationChannel) target).flush();
        } else {
            ((Invokable) target).invoke();
        }
    }
}
