/*
 * Iterator over an EntryMap that yields entry values when kind is 1 and otherwise defers to
 * EntryIterator's own next.
 */
package unnamed;

public final class ValueIterator extends EntryIterator {
    public final int kind;

    public ValueIterator(EntryMap it, int kind) {
        super(it);
        this.kind = kind;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextEntry().value;
            default:
                return super.next();
        }
    }
}
