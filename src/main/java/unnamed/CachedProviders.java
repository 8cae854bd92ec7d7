/*
 * Wraps a provider so that its value is made only once.
 */
package unnamed;

/** Dagger's DoubleCheck: makes its value on the first get() and then hands out that same value. */
public final class CachedProviders implements ProviderRef {
    private static final Object UNSET = new Object();
    public final ProviderRef delegate;
    /**
     * UNSET marks that no value exists yet, so a null from the delegate is still cached.
     */
    private volatile Object instance = UNSET;

    private CachedProviders(ProviderRef delegate) {
        this.delegate = delegate;
    }

    public static ProviderRef of(ProviderRef delegate) {
        // An already-wrapped provider is returned as is, which avoids a second layer.
        return delegate instanceof CachedProviders ? delegate : new CachedProviders(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            // The value is checked again under the lock, so two threads racing past the first read
            // call delegate.get only once; volatile makes the stored value visible to both.
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
