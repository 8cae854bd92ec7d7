package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Guava's ListenableFuture: c is addListener, which runs the listener on the executor once done. */
public interface ie7 extends Future {
    void c(Runnable listener, Executor executor);
}
