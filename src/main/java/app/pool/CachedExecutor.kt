/*
 * Exposes one process-wide cached thread pool whose threads come from CommonConfig.
 */
package app.pool

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 线程池,使用缓存线程池
 *
 */
object CachedExecutor {
    val executor: ExecutorService =
        Executors.newCachedThreadPool(CommonConfig())
}
