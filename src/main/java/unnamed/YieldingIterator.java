/*
 * Pulls values lazily from nextStep: hasNext calls it at most once per value and caches the
 * result, and next hands it out. A null from nextStep ends the sequence and clears nextStep, so
 * null can never be yielded.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin's sequence-builder iterator: nextStep yields the next value, or null once the builder is done. */
public final class YieldingIterator implements Iterator {
    public Invokable nextStep;
    private Object nextValue;
    private boolean ready;

    @Override
    public boolean hasNext() {
        // The ready flag keeps repeated hasNext calls from pulling more than one value.
        if (!ready && nextStep != null) {
            nextValue = nextStep.invoke();
            ready = true;
            if (nextValue == null) {
                nextStep = null;
            }
        }
        return nextValue != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready makes the next hasNext pull a fresh value.
        ready = false;
        Object value = nextValue;
        nextValue = null;
        return value;
    }
}
