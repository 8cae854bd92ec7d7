/*
 * Groups a StreamReader store and an Invokable callback with the shared DefaultDispatcher; a
 * static insertion-ordered key set and a lock object are shared by all instances.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RequestHolder {
    public static final LinkedHashSet pendingKeys = new LinkedHashSet();
    public static final Object lock = new Object();
    public final Invokable callback;
    public final Transformer dispatcher;
    public final StreamReader store;

    public RequestHolder(StreamReader requestStore, Invokable invokable) {
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        this.store = requestStore;
        this.dispatcher = defaultDispatcher;
        this.callback = invokable;
    }
}
