/*
 * Process-wide thread-pool dispatcher whose single Default instance is built from SchedulerConfig
 * values and exposed to Java as a static field; closing it always throws, and toString reports
 * Dispatchers.Default.
 */
package app.scheduler

class DefaultScheduler(
    keepAliveNs: Long,
    schedulerName: String,
    corePoolSize: Int,
    maxPoolSize: Int
) :
    ThreadPoolDispatcher(keepAliveNs, schedulerName, corePoolSize, maxPoolSize) {
    override fun close(): Nothing {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"

    companion object {
        @JvmField
        val Default = DefaultScheduler(
            SchedulerConfig.keepAliveNs,
            SchedulerConfig.schedulerName,
            SchedulerConfig.corePoolSize,
            SchedulerConfig.maxPoolSize
        )
    }
}
