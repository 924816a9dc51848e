package svga.concurrent

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * The result of a background call: it finishes once, with a result, an error or a cancellation,
 * and then runs the continuations added to it, each on its own executor.
 */
class DataFetchFuture<T> private constructor() {

    private val lock = Any()
    private var completed = false
    private var cancelled = false
    private var value: T? = null
    private var failure: Exception? = null
    private var continuations: MutableList<Runnable>? = ArrayList()

    val isCompleted: Boolean
        get() = synchronized(lock) { completed }

    val isCancelled: Boolean
        get() = synchronized(lock) { cancelled }

    val isFaulted: Boolean
        get() = synchronized(lock) { failure != null }

    val result: T?
        get() = synchronized(lock) { value }

    val error: Exception?
        get() = synchronized(lock) { failure }

    /**
     * Calls continuation with this task once it has finished, on executor; the returned task
     * finishes with the continuation's value, or with what it threw.
     */
    fun <R> continueWith(callback: DataFetchContinuation<T, R>, executor: Executor): DataFetchFuture<R> {
        val next = DataFetchFuture<R>()
        val runnable = Runnable {
            try {
                executor.execute {
                    try {
                        next.setResult(callback.then(this))
                    } catch (e: CancellationException) {
                        next.setCancelled()
                    } catch (e: Exception) {
                        next.setError(e)
                    }
                }
            } catch (e: Exception) {
                next.setError(e)
            }
        }
        val runNow = synchronized(lock) {
            val pending = continuations
            if (!completed && pending != null) {
                pending.add(runnable)
                false
            } else {
                true
            }
        }
        if (runNow) runnable.run()
        return next
    }

    private fun finish(block: () -> Unit): Boolean {
        val pending = synchronized(lock) {
            if (completed) return false
            completed = true
            block()
            val list = continuations
            continuations = null
            list
        }
        pending?.forEach { it.run() }
        return true
    }

    fun setResult(result: T?): Boolean = finish { value = result }

    fun setError(error: Exception): Boolean = finish { failure = error }

    fun setCancelled(): Boolean = finish { cancelled = true }

    companion object {

        /** Runs each runnable at once on the calling thread. */
        @JvmField
        val immediateExecutor: Executor = Executor { it.run() }

        /** Runs callable on executor; the task ends with its value, its error or its cancellation. */
        @JvmStatic
        fun <T> call(callable: Callable<T>, executor: Executor): DataFetchFuture<T> {
            val task = DataFetchFuture<T>()
            try {
                executor.execute {
                    try {
                        task.setResult(callable.call())
                    } catch (e: CancellationException) {
                        task.setCancelled()
                    } catch (e: Exception) {
                        task.setError(e)
                    }
                }
            } catch (e: Exception) {
                task.setError(e)
            }
            return task
        }

        /** A task that has already failed with error. */
        @JvmStatic
        fun <T> forError(error: Exception): DataFetchFuture<T> {
            val task = DataFetchFuture<T>()
            task.setError(error)
            return task
        }
    }
}
