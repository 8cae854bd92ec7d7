/*
 * Tests a mixed set of library pieces one at a time: continuation frames, future descriptions, a
 * forwarding scheduled future, comparator matching, map entry views and iterators, Java version
 * parsing, thread naming, enum switch tables and a credential exception. The completion
 * continuation appends each result it is resumed with to completed, which shows what a resumed
 * frame passed on. Threads and system properties are shut down or restored in finally blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class LibraryPiecesTest {
    private final List<Object> completed = new ArrayList<>();
    private final ContinuationContext completion = new ContinuationContext() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            completed.add(result);
        }
    };

    @Test
    public void framesStoreResultSetResumedBitAndReenterOwnerWithThemselves() {
        // Each owner lambda returns the continuation it was handed, so invokeSuspend returning the
        // frame itself shows that the frame passes itself as that continuation.
        SuspendContinuation first = new SuspendContinuation((arg, cont) -> cont, completion);
        assertSame(first, first.invokeSuspend("r1"));
        assertEquals("r1", first.result);
        SuspendContinuation3 third = new SuspendContinuation3((arg, cont) -> cont, completion);
        assertSame(third, third.invokeSuspend("r3"));
        SuspendingCallWrapper wrapper = new SuspendingCallWrapper((arg, cont) -> cont, completion);
        assertSame(wrapper, wrapper.invokeSuspend("r4"));
        ResumableContinuation resumable = new ResumableContinuation(new ResumeOwner() {
            @Override
            public Object resume(ContinuationContext continuation) {
                return continuation;
            }
        }, completion);
        assertSame(resumable, resumable.invokeSuspend("r5"));
        // With the default label of 0, setting the resumed bit leaves exactly Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, resumable.suspendState);
        // Resumed through Kotlin's machinery: the owner sees the stored result and the flag, and its
        // answer goes on to the completion.
        SuspendContinuation2 second = new SuspendContinuation2((arg, cont) -> {
            SuspendContinuation2 frame = (SuspendContinuation2) cont;
            return Arrays.asList(arg, frame.result, frame.label);
        }, completion);
        second.label = 1;
        // The expected label, 1 | Integer.MIN_VALUE, is label 1 with the top bit set, 0x80000001
        // as an int; the owner's first argument arrives as null.
        second.resumeWith("r2");
        assertEquals(Arrays.asList(Arrays.asList(null, "r2", 1 | Integer.MIN_VALUE)), completed);
        assertSame(kotlin.Unit.INSTANCE, NoOpContinuation.INSTANCE.call("ignored", completion));
    }

    @Test
    public void completerTrackingFutureDescribesTagOrCollectedCompleter() {
        FutureCompleter completer = new FutureCompleter();
        completer.tag = "scan";
        // With a live completer, the pending description is its tag in brackets.
        assertEquals("tag=[scan]", new CompleterTrackingFuture(new CompleterFuture(completer)).pendingDescription());
        // With no completer, toString appends a note that it was collected, after the pending
        // status.
        assertTrue(new CompleterTrackingFuture(new CompleterFuture(null)).toString()
                .endsWith("[status=PENDING, info=[Completer object has been garbage collected, future will fail soon]]"));
        assertEquals("FAILURE (disk full)", new FailureResult(new IOException("disk full")).toString());
    }

    /**
     * Records listeners instead of running them, so the test can see that addListener reached the
     * delegate.
     */
    static final class ListenableTask extends FutureTask implements ListenableFuture {
        final List<Runnable> listeners = new ArrayList<>();

        ListenableTask() {
            super(() -> "done");
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            listeners.add(listener);
        }
    }

    @Test
    public void forwardingScheduledFutureCancelsScheduledOnlyWhenDelegateCancels() throws Exception {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        try {
            // An hour away, so it cannot run during the test and getDelay stays well above 30
            // minutes.
            ScheduledFuture<?> scheduled = scheduler.schedule(() -> { }, 1, TimeUnit.HOURS);
            ListenableTask done = new ListenableTask();
            done.run();
            ForwardingScheduledFuture future = new ForwardingScheduledFuture(done, scheduled);
            Runnable listener = () -> { };
            future.addListener(listener, Runnable::run);
            assertEquals(Arrays.asList(listener), done.listeners);
            assertEquals("done", future.get());
            assertTrue(future.getDelay(TimeUnit.MINUTES) > 30);
            // A delegate that has already finished refuses the cancel, and the scheduled future is
            // left running.
            assertFalse(future.cancel(true));
            assertFalse(scheduled.isCancelled());
            ForwardingScheduledFuture pending = new ForwardingScheduledFuture(new ListenableTask(), scheduled);
            // A pending delegate accepts the cancel, and the scheduled future is cancelled along
            // with it.
            assertTrue(pending.cancel(true));
            assertTrue(pending.isCancelled());
            assertTrue(scheduled.isCancelled());
        } finally {
            // shutdownNow drops the hour-long task and stops the worker thread even when an
            // assertion fails.
            scheduler.shutdownNow();
        }
    }

    @Test
    public void haveSameComparatorOnlyForSortedSetWithThatComparator() {
        OrderedComparator reverse = NaturalOrdering.INSTANCE.reverseOrder();
        assertTrue(ComparatorUtils.haveSameComparator(reverse, new TreeSet<>(reverse)));
        // A TreeSet built without a comparator sorts in natural order, and NaturalOrdering counts
        // as matching it.
        assertTrue(ComparatorUtils.haveSameComparator(NaturalOrdering.INSTANCE, new TreeSet<>()));
        assertFalse(ComparatorUtils.haveSameComparator(reverse, new TreeSet<>()));
        assertFalse(ComparatorUtils.haveSameComparator(NaturalOrdering.INSTANCE, new ArrayList<>()));
        List<Integer> numbers = new ArrayList<>(Arrays.asList(2, 3, 1));
        numbers.sort(reverse);
        assertEquals(Arrays.asList(3, 2, 1), numbers);
    }

    @Test
    public void mapEntryViewReadsAndWritesThroughItsMap() {
        IndexedMap map = new IndexedMap();
        map.put("a", 1);
        map.put("b", 2);
        MapEntryView entry = new MapEntryView(map, 1);
        assertEquals(2, entry.getValue());
        // setValue returns the previous value and writes into the map's value array at b's index.
        assertEquals(2, entry.setValue(5));
        assertEquals(5, map.valueArray()[map.indexOf("b")]);
        // After conversion, the same view writes through to the delegate map, so it still reaches
        // b's value.
        map.convertToDelegate();
        assertEquals(5, entry.setValue(6));
        assertEquals(6, map.delegateMap().get("b"));
        assertEquals(6, entry.getValue());
    }

    @Test
    public void valueIteratorYieldsValuesOrEntries() {
        EntryMap map = new EntryMap();
        map.put("k", "v");
        assertEquals("v", new ValueIterator(map, 1).next());
        Map.Entry entry = (Map.Entry) new ValueIterator(map, 0).next();
        assertEquals("k", entry.getKey());
        assertEquals("v", entry.getValue());
    }

    /**
     * majorVersion is a static field, so each call loads a new copy of JavaVersion to make its
     * initializer read the changed property.
     */
    private static int majorVersionOf(String version) throws Exception {
        String saved = System.getProperty("java.version");
        System.setProperty("java.version", version);
        URL classes = JavaVersion.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent keeps the application class loader out, so JavaVersion is defined again
        // from its own code location rather than reused.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            return Class.forName("unnamed.JavaVersion", true, loader).getField("majorVersion").getInt(null);
        } finally {
            // The property is restored even if loading fails, so later code sees the real version.
            System.setProperty("java.version", saved);
        }
    }

    @Test
    public void javaVersionParsesLegacyModernLeadingDigitsAndDefault() throws Exception {
        // "1.8.0_292" is the old form, where the major version comes after "1."; "17.0.2" starts
        // with it.
        assertEquals(8, majorVersionOf("1.8.0_292"));
        assertEquals(17, majorVersionOf("17.0.2"));
        assertEquals(0, majorVersionOf("0"));
        // Only leading digits count, so "9-ea" gives 9, while "ea" has none and falls back to 6.
        assertEquals(9, majorVersionOf("9-ea"));
        assertEquals(6, majorVersionOf("ea"));
    }

    @Test
    public void threadFactoryNamesSwitchMapsAndNoCredentialType() {
        NamedThreadFactory flutter = new NamedThreadFactory(0);
        // The counter starts at 0 and rises by one for each thread made by the same factory.
        assertEquals("flutter-worker-0", flutter.newThread(() -> { }).getName());
        assertEquals("flutter-worker-1", flutter.newThread(() -> { }).getName());
        assertEquals("WorkManager-WorkTimer-thread-0", new NamedThreadFactory(1).newThread(() -> { }).getName());
        List<String> insets = Arrays.asList("SYSTEM_BARS", "DISPLAY_CUTOUT", "CAPTION_BAR", "IME",
                "MANDATORY_SYSTEM_GESTURES", "NAVIGATION_BARS", "STATUS_BARS", "SYSTEM_GESTURES", "TAPPABLE_ELEMENT");
        for (InsetsType type : InsetsType.values()) {
            // Each table maps an ordinal to the constant's 1-based place in the listed order, so
            // SYSTEM_BARS reads 1 and TAPPABLE_ELEMENT 9.
            assertEquals(insets.indexOf(type.name()) + 1, SwitchMapHolder.$SwitchMap$unnamed$InsetsType[type.ordinal()]);
        }
        List<String> modes = Arrays.asList("ALWAYS", "IF_CONTENT_SCROLLS", "NEVER", "UNKNOWN");
        for (OverScrollMode mode : OverScrollMode.values()) {
            assertEquals(modes.indexOf(mode.name()) + 1, SwitchMapHolder.$SwitchMap$unnamed$OverScrollMode[mode.ordinal()]);
        }
        NoCredentialException error = new NoCredentialException("No saved credential");
        assertEquals("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", error.type);
        assertEquals("No saved credential", error.getMessage());
    }
}
