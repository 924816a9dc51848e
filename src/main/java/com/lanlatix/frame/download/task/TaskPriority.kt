/*
 * Priority levels whose values form the high digits of queue keys.
 */
package com.lanlatix.frame.download.task

enum class TaskPriority(val priority: Long) {
    /**
     * The first NORMAL key is 8*10000000 + 9999998 = 89999998, so any HIGH key outranks it.
     */
    HIGH(9L),
    NORMAL(8L),
    LOW(7L);

    companion object {
        /**
         * 为了让优先级队列生效，声明一个队列优先级key
         */
        fun buildQueueKey(priority: TaskPriority): Long {
            // 优先级在key高位，同一优先级内计数递减，先创建的任务key更大
            return priority.priority * 10000000L + TaskCounter.counter.decrementAndGet()
        }
    }
}
