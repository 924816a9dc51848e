/*
 * Adds the prefix "MemoryWidget_" to the given name once, at construction, and gives that
 * identical name to every unstarted thread it creates. For example, "Normal" yields
 * "MemoryWidget_Normal".
 */
package app.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads that all carry the same prefixed name.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;

    public NamedThreadFactory(@NonNull final String threadName) {
        this.threadName = "MemoryWidget_".concat(threadName);
    }

    @Override
    public final Thread newThread(@NonNull final Runnable runnable) {
        return new Thread(runnable, threadName);
    }
}
