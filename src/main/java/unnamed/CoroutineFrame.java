/*
 * One method that takes a value and the caller's continuation and returns an Object.
 */
package unnamed;

/** kotlinx.coroutines' FlowCollector: call is its suspending emit. */
public interface CoroutineFrame {
    Object call(Object value, ContinuationContext continuation);
}
