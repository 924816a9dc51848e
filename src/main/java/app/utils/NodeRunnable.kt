/*
 * Runs a node's task, then calls queue.finishNode even if the task throws.
 */
package app.utils

class NodeRunnable(
    val node: TaskQueue.TaskNode,
    val queue: TaskQueue
) : Runnable {

    override fun run() {
        try {
            node.runnable.run()
        } finally {
            queue.finishNode(node)
        }
    }
}
