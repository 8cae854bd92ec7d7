/*
 * invoke reads neither tag nor outcome and always returns UnitResult.INSTANCE.
 */
package unnamed;

/** Merged Pigeon result callbacks. Tag 18 ignores the outcome. */
public final class ReplyCallback implements Transformer {
    public final int tag;

    public ReplyCallback(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object outcome) {
        return UnitResult.INSTANCE;
    }
}
