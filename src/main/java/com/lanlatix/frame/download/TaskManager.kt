/*
 * Contract for a manager that holds download tasks, finds them by URL, cancels them by id and runs
 * them; stop only pauses work and keeps the task references.
 */
package com.lanlatix.frame.download

import com.lanlatix.frame.download.task.Task

interface TaskManager {
    /**
     * 任务起步
     */
    fun start()

    /**
     * 添加任务
     */
    fun addTask(task: Task)

    /**
     * 移除任务
     */
    fun removeTask(task: Task)

    /**
     * 通过URL获取任务
     */
    fun findTask(url: String): Task?

    /**
     * 按任务id取消任务
     */
    fun cancelTask(taskId: String)

    /**
     * 仅仅暂停任务的运行,不能移除任务的引用
     */
    fun stop()
}
