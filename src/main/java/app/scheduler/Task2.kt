/*
 * Runnable base carrying submission time and context; the no-argument form uses zero and the
 * default context.
 */
package app.scheduler

abstract class Task2(
    @JvmField
    var submissionTime: Long,
    @JvmField
    var taskContext: TaskContext,
) : Runnable {
    constructor() : this(0, SchedulerConfig.defaultContext)
}
