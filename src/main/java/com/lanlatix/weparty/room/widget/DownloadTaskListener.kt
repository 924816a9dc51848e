/*
 * Turns download task callbacks into two plain lambdas. On success it passes the fixed
 * successMessage to onSuccess. On failure it hands the DownloadError to onError and then logs the
 * task and error. Start and progress only call the interface's own versions.
 */
package com.lanlatix.weparty.room.widget

import applog.Logger
import com.lanlatix.frame.download.task.Task
import app.common.base.DownloadError
import app.download.listener.TaskDownloadListener

class DownloadTaskListener(
    private val onSuccess: (String) -> Unit,
    private val successMessage: String,
    private val onError: (DownloadError) -> Unit // 自定义错误回调
) : TaskDownloadListener {
    override fun onStart(task: Task) {
        super.onStart(task)
    }

    override fun onFailure(task: Task, error: DownloadError) {
        super.onFailure(task, error)
        onError.invoke(error)

        Logger.error("EdgeFlashEffectView", "addDownloadTask, task:$task, error:$error", null)
    }

    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        // The finished task is not passed on, so the caller only gets the message given when the
        // listener was built.
        onSuccess.invoke(successMessage)
    }

    override fun onProgress(
        task: Task,
        percent: Int,
        current: Long,
        total: Long
    ) {
        super.onProgress(task, percent, current, total)
    }

}
