/*
 * A FlowCollector whose emit ignores its value and always throws the stored error.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** kotlinx.coroutines' ThrowingCollector: a collector that failed, and rethrows its error on every emit. */
class ThrowingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
