/*
 * Ignores receiver and completion. It returns an Invokable that calls block.nextWindow each time
 * it is invoked.
 */
package unnamed;

/** Kotlin's createCoroutineUnintercepted for a sequence builder: the step that runs the block once per value asked for. */
public final class CoroutineFactory {
    private CoroutineFactory() {
    }

    public static Invokable create(YieldingIterator receiver, Object completion, WindowedBlock block) {
        return block::nextWindow;
    }
}
