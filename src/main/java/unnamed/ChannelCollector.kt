/*
 * Forwards each channel element to this collector's emit and, when consume is true, cancels the
 * channel afterwards, whether collection succeeded or not.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T> FlowCollector<T>.collect(channel: ReceiveChannel<T>, consume: Boolean) {
    // A collector that has already failed rethrows its error instead of collecting.
    if (this is ThrowingCollector) throw error
    var cause: Throwable? = null
    try {
        for (element in channel) {
            emit(element)
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // The cause is null on success, and any other failure is wrapped as a
        // CancellationException whose cause is the original.
        if (consume) channel.cancel(cause?.let {
            it as? CancellationException
                ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
        })
    }
}
