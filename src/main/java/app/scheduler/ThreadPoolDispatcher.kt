/*
 * Coroutine dispatcher that owns one CoroutineScheduler, built from the keep-alive, name and
 * pool-size arguments, and forwards every block to it. Yielded blocks go in with tailDispatch set;
 * both overrides are final, so subclasses such as DefaultScheduler keep this routing.
 */
package app.scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class ThreadPoolDispatcher(
    keepAliveNs: Long,
    schedulerName: String,
    corePoolSize: Int,
    maxPoolSize: Int
) : CoroutineDispatcher() {
    @JvmField
    val scheduler: CoroutineScheduler =
        CoroutineScheduler(keepAliveNs, schedulerName, corePoolSize, maxPoolSize)

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, tailDispatch = true)
    }

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }
}
