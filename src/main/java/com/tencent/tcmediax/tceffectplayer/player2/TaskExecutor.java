/*
 * One shared single-thread executor. Tasks wait in an unbounded FIFO queue and run one at a time
 * in submission order on a thread made by NamedThreadFactory, which is non-daemon, normal priority
 * and named by pool and thread number.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public final ThreadPoolExecutor executor;

    public TaskExecutor() {
        // With one core thread and an unbounded queue, rejection happens only after shutdown, and
        // DiscardPolicy then drops the task silently. A keep-alive of 0 has no effect because core
        // threads do not time out here.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
    }

    public static class SingletonHolder {
        /**
         * Built by JVM class initialisation on first access to the holder, which makes its
         * creation lazy and happen once.
         */
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so each new factory gets the next pool number; threadCounter numbers threads
         * within one factory, e.g. "TCEffect-Pool-1-thread-1".
         */
        public static final AtomicInteger poolCounter = new AtomicInteger(1);

        public final AtomicInteger threadCounter = new AtomicInteger(1);

        public final String namePrefix;

        public final ThreadGroup group;

        public NamedThreadFactory() {
            SecurityManager sm = System.getSecurityManager();
            group = sm != null ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = TextBuilder.createBuilder("TCEffect-Pool-").append(poolCounter.getAndIncrement())
                    .append("-thread-").toString();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);
            // Inherited daemon status and priority are reset, so the worker does not take them
            // from the creating thread.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
