/*
 * Builds fixed-size thread pools whose threads come from a factory made with the namedThread flag.
 */
package app.executor

import androidx.work.s5SS55s55_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

object ExecutorFactory {

    /**
     * 创建一个固定大小的Executor，线程数为CPU逻辑处理器数减1，并限制在2到4个之间
     */
    @JvmStatic
    fun createExecutor(namedThread: Boolean): ExecutorService {
        val factory = s5SS55s55_2(namedThread)
        // For example, 8 processors gives min(7, 4) = 4, while 2 processors gives min(1, 4) = 1,
        // which is raised to 2.
        val corePoolSize = max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
        return Executors.newFixedThreadPool(corePoolSize, factory)
    }
}
