/*
 * Thread factory with two naming schemes chosen by the constructor argument. Type 0 creates plain
 * threads named with a worker prefix. Any other value uses the default factory and a timer prefix.
 * Both schemes number threads from a per-factory counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public int threadCount;
    public final int threadType;

    public NamedThreadFactory(int i) {
        this.threadType = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.threadType) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("flutter-worker-" + this.threadCount++);
                return thread;
            default:
                Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
                newThread.setName("WorkManager-WorkTimer-thread-" + this.threadCount);
                this.threadCount++;
                return newThread;
        }
    }
}
