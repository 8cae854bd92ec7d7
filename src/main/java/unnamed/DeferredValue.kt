/*
 * Wraps a value in a Deferred that is already complete. completed builds a CompletableDeferred
 * that holds the value and exposes it as DeferredValue through delegation.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi

/** kotlinx.coroutines' Deferred: a value that completes later. */
@OptIn(InternalForInheritanceCoroutinesApi::class)
interface DeferredValue : Deferred<Any?>

/** kotlinx.coroutines' CompletableDeferred(value): a Deferred already completed with the value. */
object DeferredValues {
    @JvmStatic
    fun completed(value: Any?): DeferredValue = CompletedValue(CompletableDeferred(value))

    @OptIn(InternalForInheritanceCoroutinesApi::class)
    private class CompletedValue(deferred: Deferred<Any?>) : DeferredValue, Deferred<Any?> by deferred
}
