package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's Continuation, as the completion and frame type of the Java-written suspend methods. */
public interface ContinuationContext extends Continuation<Object> {
}
