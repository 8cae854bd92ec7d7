/*
 * Read-only list over an array it holds directly; the add and set inherited from AbstractList
 * throw UnsupportedOperationException, so only get and size work.
 */
package unnamed;

import java.util.AbstractList;

/** Guava's ImmutableList as bundled in ML Kit: the system language tags. */
public final class LanguageTags extends AbstractList<Object> {
    private final Object[] elements;

    LanguageTags(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
