/*
 * A single-method function type over Object: TaggedCallback implements it and
 * SuccessListenerAdapter calls it.
 */
package unnamed;

/** Kotlin's Function1. */
public interface Transformer {
    Object invoke(Object value);
}
