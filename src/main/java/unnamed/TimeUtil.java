/*
 * Static time helpers in a class that cannot be instantiated.
 */
package unnamed;

/** Media3's Util time conversions. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Microseconds to milliseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE pass through. */
    public static long usToMs(long timeUs) {
        // Division truncates toward zero, so 1999 µs gives 1 ms and -1500 µs gives -1 ms.
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
