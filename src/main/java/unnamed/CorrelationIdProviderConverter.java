/*
 * Converts a raw IBinder for callers, and answers a null binder with null.
 */
package unnamed;

import android.os.IBinder;

/**
 * ICorrelationIdProvider's asInterface: the binder's own object when it lives in this process,
 * else the typed proxy.
 */
public final class CorrelationIdProviderConverter implements BinderConverter {
    @Override
    public Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // The lookup matches only when this descriptor string equals the one the service
        // registered, so it must stay exactly as written.
        Object local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
        return local != null ? local : new CorrelationIdProviderProxy(binder);
    }
}
