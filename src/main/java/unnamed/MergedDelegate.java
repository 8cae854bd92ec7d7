/*
 * Either forwards get to a delegate set later or wraps the sign-in preferences; which role an
 * instance plays depends on the constructor used.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two merged classes under one name: Dagger's DelegateFactory (a provider whose delegate is set
 * after construction, which breaks dependency cycles) and Play services' sign-in store.
 */
public final class MergedDelegate implements ProviderRef {
    public final int kind;
    public final boolean flag;
    public final SharedPreferences preferences;
    public ProviderRef delegate;

    public MergedDelegate(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.preferences = null;
    }

    private MergedDelegate(SharedPreferences preferences) {
        this.kind = 0;
        this.flag = false;
        this.preferences = preferences;
    }

    public static void setDelegate(MergedDelegate factory, ProviderRef delegate) {
        factory.delegate = delegate;
    }

    @Override
    public Object get() {
        // setDelegate must run before the first get, or delegate is still null.
        return delegate.get();
    }

    /** The sign-in store: the signed-in account data kept in the app's preferences. */
    public static MergedDelegate fromContext(Context context) {
        // The application context is used so the store does not keep a shorter-lived context
        // alive, and MODE_PRIVATE limits the file to this app.
        return new MergedDelegate(context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE));
    }

    public void clear() {
        // apply changes the values in memory at once and writes them to disk in the background.
        preferences.edit().clear().apply();
    }
}
