/*
 * Mutable per-component record of a service connection: whether it is connected, the bound proxy,
 * a deque of pending tasks and a retry counter.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
    public final ComponentName componentName;
    public boolean connected = false;
    public RemoteServiceProxy service;
    public final ArrayDeque pendingTasks = new ArrayDeque<>();
    public int retryCount = 0;

    public ServiceConnectionState(ComponentName componentName) {
        this.componentName = componentName;
    }
}
