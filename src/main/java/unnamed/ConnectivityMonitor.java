/*
 * Holds the context, configuration, listener and policy used for watching network connectivity,
 * plus two callbacks that refer back to this monitor.
 */
package unnamed;

import android.content.Context;

public final class ConnectivityMonitor {
    public boolean initialized;
    public Object listener;
    public Object policy;
    public final Object config;
    public final Context context;

    public Object networkCallback;

    public Object fallbackCallback;

    /**
     * Uses the default config and leaves the listener, the policy and both callbacks null.
     */
    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.config = DefaultConfig.DEFAULT;
    }

    public ConnectivityMonitor(Context context, SdkConfig sdkConfig, ConnectivityListener connectivityListener, NetworkPolicy networkPolicy) {
        this.context = context;
        this.config = sdkConfig;
        this.listener = connectivityListener;
        this.policy = networkPolicy;
        // The two callbacks differ only in the flag passed.
        this.networkCallback = new NetworkCallback(this, true);
        this.fallbackCallback = new NetworkCallback(this, false);
    }
}
