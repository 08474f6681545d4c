package app.im.core.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named thread factories for the socket and message executors.
 */
public class ThreadFactories {

    /**
     * Threads are named after the pool, with a running number once the pool has more than one.
     */
    public static ThreadFactory create(final String name, final boolean daemon) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                int n = count.getAndIncrement();
                Thread thread = new Thread(r, n == 0 ? name : name + "-" + n);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
