/*
 * Adapts a pending result into a chained one.
 */
package unnamed;

/** Guava's FluentFuture as bundled in the ads SDK. */
public class ChainedFuture extends PendingResult {
    public static ChainedFuture from(PendingResult future) {
        if (future instanceof ChainedFuture) {
            return (ChainedFuture) future;
        }
        // Otherwise a new future is made and settled with the source's value or failure once the
        // source completes.
        ChainedFuture chained = new ChainedFuture();
        future.whenComplete((value, failure) -> FutureUtil.settle(chained, value, failure));
        return chained;
    }
}
