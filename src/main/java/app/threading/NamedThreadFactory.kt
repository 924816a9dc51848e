/*
 * Thread factory that lets the JDK default factory build each thread, then names it baseName-N,
 * with N taken from a counter starting at 0, and sets the given priority.
 */
package app.threading

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(@JvmField val baseName: String, @JvmField val priority: Int) : ThreadFactory {

    @JvmField
    val defaultFactory: ThreadFactory = Executors.defaultThreadFactory()
    @JvmField
    val threadCounter = AtomicInteger(0)

    override fun newThread(runnable: Runnable?): Thread {
        val thread = defaultFactory.newThread(runnable)
        val threadId = threadCounter.andIncrement
        thread.name = "$baseName-$threadId"
        // Thread.setPriority throws IllegalArgumentException for values outside
        // MIN_PRIORITY..MAX_PRIORITY, so a bad priority fails on every new thread.
        thread.priority = priority
        return thread
    }
}
