/*
 * Raises each thread whose name starts with Finalizer to priority 7, looking only at threads
 * directly in the root thread group reached by climbing from the current thread's group.
 */
package com.lanlatix.frame.crash.install

/**
 * 修改 Finalizer 线程优先级.
 */
class FinalizerPriorityRunnable(val installer: FinalizerInstaller) : Runnable {
    override fun run() {
        var threadGroup: ThreadGroup? = Thread.currentThread().threadGroup
        if (threadGroup != null) {
            while (true) {
                val parent = threadGroup!!.parent
                if (parent == null) {
                    break
                }
                threadGroup = parent
            }
            val nTasks = threadGroup!!.activeCount()
            // Half again the active count leaves room for threads started after activeCount.
            val tasks: Array<Thread?> = arrayOfNulls(nTasks + nTasks / 2)
            val actualThreads: Int = threadGroup.enumerate(tasks, false)
            var i = 0
            while (i < actualThreads) {
                if (tasks[i]!!.name.startsWith("Finalizer")) {
                    tasks[i]!!.priority = 7
                }
                i++
            }
        }
    }
}
