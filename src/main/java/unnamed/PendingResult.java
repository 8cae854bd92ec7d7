package unnamed;

import java.util.concurrent.CompletableFuture;

/** Guava's ListenableFuture as bundled in the ads SDK: completes once, with a value or a failure. */
public class PendingResult extends CompletableFuture<Object> {
}
