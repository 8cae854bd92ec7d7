/*
 * Computes a value on the first getValue and caches it; a volatile field checked both before and
 * after taking the lock on this makes the initialization double-checked.
 */
package unnamed;

/** Kotlin's Lazy: a value made by its initializer on first use. */
public final class LazyValue {
    private static final Object UNSET = new Object();

    private final LazyMode mode;
    private Invokable initializer;
    private volatile Object value = UNSET;

    public LazyValue(LazyMode mode, Invokable initializer) {
        this.mode = mode;
        this.initializer = initializer;
    }

    /** Kotlin's lazy(initializer): synchronized. */
    public LazyValue(Invokable initializer) {
        this(LazyMode.SYNCHRONIZED, initializer);
    }

    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        // NONE takes no lock, so first calls made at the same time may each run the initializer;
        // PUBLICATION is handled the same way as SYNCHRONIZED here.
        if (mode == LazyMode.NONE) {
            return make();
        }
        synchronized (this) {
            return value != UNSET ? value : make();
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    private Object make() {
        Object made = initializer.invoke();
        value = made;
        // Dropping the initializer releases whatever it captured; if invoke throws, value stays
        // UNSET and the next call tries again.
        initializer = null;
        return made;
    }
}
