package app.scheduler

import kotlinx.coroutines.sSS5s55_2

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task2(submissionTime, taskContext) {
    /**
     * An exception from block still reaches the caller after finally runs.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.javaClass
        }
    }

    /**
     * Format: Task[simpleName@value from sss55SSsS5, submissionTime, taskContext].
     */
    override fun toString(): String =
        "Task[" + block.javaClass.simpleName + "@" + sSS5s55_2.sss55SSsS5(block) + ", " + submissionTime + ", " + taskContext + "]"
}
