package unnamed;

/** Guava's ForwardingListenableFuture: f is delegate, the future that the calls go to. */
public abstract class lo8 implements ie7 {
    public abstract Object f();
}
