package unnamed;

/** Kotlin's Continuation, as the last argument of a suspending call. */
public interface wa2 {
}
