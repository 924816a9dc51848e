/*
 * Bridges download-task events to two callbacks: success reports the file path fixed at
 * construction rather than anything read from the task, and failure forwards the error, then logs
 * the task and error under the enter-effect download tag.
 */
package com.lanlatix.weparty.welnonia.manager

import applog.Logger
import com.lanlatix.frame.download.task.Task
import app.download.listener.TaskDownloadListener
import app.common.base.DownloadError

internal class DownloadTaskCallback(
        private val onPathReady: (String) -> Unit,
        private val filePath: String,
        private val onError: (DownloadError) -> Unit
) : TaskDownloadListener {
    override fun onFailure(task: Task, error: DownloadError) {
        super.onFailure(task, error)
        onError.invoke(error)
        Logger.log(
                "tag_enter_effect_download",
                "addDownloadGiftEffectTask, task:$task, error:$error",
                null
        )
    }

    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        this.onPathReady.invoke(this.filePath)
    }
}
