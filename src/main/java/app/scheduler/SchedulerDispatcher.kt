/*
 * Sends every block to the Default instance's scheduler under the SchedulerConfig.nonBlocking task
 * context; only yielded blocks set the final tail-dispatch flag.
 */
package app.scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 将任务转交给 DefaultScheduler 的调度器执行
 */
object SchedulerDispatcher : CoroutineDispatcher() {
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.Default.scheduler.dispatch(block, SchedulerConfig.nonBlocking, true)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.Default.scheduler.dispatch(block, SchedulerConfig.nonBlocking, false)
    }
}
