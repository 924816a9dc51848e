package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools and executors.
 */
public final class ThreadPools {

    /**
     * A single-thread scheduled executor whose threads are named "CheckToDump".
     */
    public static final ScheduledExecutorService checkToDumpExecutor;

    /**
     * Normal thread executor with one to five threads.
     */
    public static final ThreadPoolExecutor normalExecutor;

    /* Initialize static executors */
    static {
        // Check to dump executor
        checkToDumpExecutor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("CheckToDump"));

        // Normal executor. Idle threads, including the core one, stop after 30 seconds
        normalExecutor =
                new ThreadPoolExecutor(1, 5, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("Normal"));
        // With an unbounded queue, new work waits in the queue instead of starting extra threads,
        // so normalExecutor runs at most one task at a time. This call lets even that one thread
        // stop when idle, so the pool can shrink to zero threads.
        normalExecutor.allowCoreThreadTimeOut(true);
    }
}
