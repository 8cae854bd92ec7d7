/*
 * Static factory that builds a LazyValue with an explicit thread-safety mode.
 */
package unnamed;

/** Kotlin's lazy(mode, initializer). */
public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue create(LazyMode mode, Invokable initializer) {
        return new LazyValue(mode, initializer);
    }
}
