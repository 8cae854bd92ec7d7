/*
 * The volatile field gives lock-free reads; decrement holds the instance lock so concurrent
 * decrements are not lost.
 */
package unnamed;

/** Kotlin atomicfu's AtomicInt: an int read through value and changed atomically. */
public final class AtomicInt {
    public volatile int value;

    public synchronized void decrement() {
        value--;
    }
}
