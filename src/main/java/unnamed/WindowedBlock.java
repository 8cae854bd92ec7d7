/*
 * Cuts a source iterator into lists of up to three items, one list per call; the iterator is
 * shared state, so each call moves it on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The body of Kotlin's windowedIterator as chunked(3) uses it: each step takes the next three
 * elements of the source (fewer at the end) as one window; null once the source is used up.
 */
public final class WindowedBlock {
    public final Iterator source;
    public final Object completion;

    public WindowedBlock(Iterator source, Object completion) {
        this.source = source;
        this.completion = completion;
    }

    public List nextWindow() {
        // An exhausted source gives null, never an empty list: seven items give windows of 3, 3
        // and 1, then null.
        if (!source.hasNext()) {
            return null;
        }
        List window = new ArrayList(3);
        while (window.size() < 3 && source.hasNext()) {
            window.add(source.next());
        }
        return window;
    }
}
