/*
 * Subclasses describe their pending work; toString appends that text after the Object identity and
 * always reports status PENDING.
 */
package unnamed;

/**
 * AndroidX concurrent-futures' AbstractResolvableFuture, as far as its callers use it: a pending
 * future whose toString carries the text of pendingDescription.
 */
public abstract class BaseFuture {
    public abstract String pendingDescription();

    @Override
    public String toString() {
        return super.toString() + "[status=PENDING, info=[" + pendingDescription() + "]]";
    }
}
