/*
 * Base for tasks that list dependency task classes, check readiness and then run their work.
 */
package app.async

import java.util.concurrent.CountDownLatch

/**
 * 带依赖执行的任务
 */
abstract class LatchedTask {
    // 依赖任务列表
    open fun getDependencies(): List<Class<out LatchedTask>> = emptyList()
    // 是否已就绪
    abstract fun isSatisfied(): Boolean
    // 依赖完成后执行
    abstract fun execute()
    open fun shouldRetry(): Boolean = false

    /**
     * The count starts at the number of dependencies; with none, await returns at once.
     */
    @JvmField
    val latch = CountDownLatch(getDependencies().size)
}
