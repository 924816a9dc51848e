/*
 * Wraps the JVM default thread factory, renaming each thread it creates to svga_disk_thread-N and
 * fixing its priority.
 */
package app.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger counter = new AtomicInteger(0);
    public final String namePrefix = "svga_disk_thread";
    public final int priority = 5;

    @Override
    public Thread newThread(Runnable r) {
        Thread t = defaultFactory.newThread(r);
        // getAndIncrement is atomic, so concurrent calls still get distinct suffixes: the first
        // thread gets -0, the second -1.
        t.setName(namePrefix + "-" + counter.getAndIncrement());
        // 5 equals Thread.NORM_PRIORITY.
        t.setPriority(priority);
        return t;
    }
}
