/*
 * Wraps a plain Runnable as a Task2 so it carries a submission time and a context; run delegates
 * to the wrapped block, and toString identifies it by class name and hex address.
 */
package app.scheduler

import kotlinx.coroutines.hexAddress

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task2(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.javaClass
        }
    }

    /**
     * Format: Task[simpleName@hexAddress, submissionTime, taskContext].
     */
    override fun toString(): String =
        "Task[" + block.javaClass.simpleName + "@" + block.hexAddress + ", " + submissionTime + ", " + taskContext + "]"
}
