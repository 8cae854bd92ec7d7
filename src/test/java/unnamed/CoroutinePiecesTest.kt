/*
 * Checks a few coroutine helpers by what they leave behind. Channel collection is driven with
 * prefilled channels and collectors that throw, and receiveCatching then shows whether the channel
 * was cancelled and with what cause. The delay helper runs on virtual time, and the file reader
 * and holder share an in-memory text reader.
 */
package unnamed

import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric although no view is touched: kotlinx.coroutines probes android.os.Build when it
// looks up Dispatchers.Main or recovers a stack trace, which outside the sandbox breaks that class
// for every later Robolectric test in the same JVM.
@RunWith(RobolectricTestRunner::class)
class CoroutinePiecesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Unlimited capacity lets every trySend succeed at once, so all values are queued before
     * collect starts; leaving the channel open lets a test tell cancellation from draining.
     */
    private fun channelOf(vararg values: Int, close: Boolean) =
        Channel<Int>(Channel.UNLIMITED).apply { values.forEach { trySend(it) }; if (close) close() }

    /**
     * Throws on the first value, so collect fails after taking exactly one element.
     */
    private fun failingOn(failure: Throwable) = FlowCollector<Int> { throw failure }

    /**
     * receiveCatching does not throw on a closed or cancelled channel, so the close cause comes
     * back as a value; it is null if an element was received instead.
     */
    private fun receiveFailure(channel: Channel<Int>): Throwable? =
        runBlocking { channel.receiveCatching().exceptionOrNull() }

    @Test
    fun collectEmitsInOrderAndCancelsOnFailureWhenConsuming() = runBlocking {
        val seen = ArrayList<Int>()
        FlowCollector<Int> { seen.add(it) }.collect(channelOf(1, 2, 3, close = true), consume = true)
        assertEquals(listOf(1, 2, 3), seen)

        val boom = IllegalStateException("boom")
        val consumed = channelOf(1, 2, close = false)
        try {
            failingOn(boom).collect(consumed, consume = true)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("boom", e.message)
        }
        // With consume set, the failure cancels the channel, so the queued 2 is dropped and the
        // collector's exception sits at the end of the cause chain.
        val cancel = receiveFailure(consumed)!!
        assertTrue(cancel is CancellationException)
        assertEquals("Channel was consumed, consumer had failed", cancel.message)
        assertEquals("boom", generateSequence(cancel.cause) { it.cause }.last().message)

        val stop = CancellationException("stop")
        val stopped = channelOf(1, close = false)
        // A failure that is already a CancellationException becomes the cancellation itself
        // instead of being wrapped, so its own message reaches the channel.
        runCatching { failingOn(stop).collect(stopped, consume = true) }
        assertEquals("stop", receiveFailure(stopped)!!.message)

        val kept = channelOf(1, 2, close = false)
        // Without consume the channel stays open: 1 went to the failing collector and 2 is still
        // queued.
        runCatching { failingOn(boom).collect(kept, consume = false) }
        assertEquals(2, kept.receive())

        val untouched = channelOf(7, close = false)
        // The same instance comes back and 7 is still there, so this collector fails before any
        // element is taken and the channel is not cancelled.
        val thrown = runCatching { ThrowingCollector(boom).collect(untouched, consume = true) }.exceptionOrNull()
        assertSame(boom, thrown)
        assertEquals(7, untouched.receive())
    }

    @Test
    fun delayCoroutineWaitsThreeVirtualSeconds() = runTest {
        // runTest skips delays on its virtual clock, so 3000 ms shows the total wait without the
        // test sleeping.
        delayCoroutine()
        assertEquals(3000L, currentTime)
        assertTrue(isPositive(1))
        assertFalse(isPositive(0))
    }

    private val textReader = object : StreamReader<String> {
        override suspend fun read(input: InputStream) = input.readBytes().decodeToString()

        override fun empty() = "<empty>"
    }

    @Test
    fun streamFileReaderReadsEmptyValueForMissingFileAndRefusesAfterClose() = runBlocking {
        val file = folder.newFile("value.txt").apply { writeText("stored") }
        val reader = StreamFileReader(file, textReader)
        assertEquals("stored", reader.read())
        // A file that does not exist yields the reader's empty value rather than an exception.
        assertEquals("<empty>", StreamFileReader(File(folder.root, "missing"), textReader).read())
        reader.close()
        val refused = runCatching { reader.read() }.exceptionOrNull()
        assertEquals("This scope has already been closed.", refused?.message)
    }

    @Test
    fun requestHolderUsesSingleProcessCoordinatorForItsFile() {
        val file = File(folder.root, "store.pb")
        val holder = RequestHolder(textReader, Invokable { file })
        assertSame(textReader, holder.store)
        assertSame(file, holder.callback.invoke())
        assertEquals("SingleProcessCoordinator", holder.dispatcher.invoke(file).javaClass.simpleName)
    }
}
