/*
 * Forwards download task events to optional lambdas: a task start calls successCallback, success
 * hands the constructor's savePath to fileReadyCallback, failure is logged and then passed to
 * errorCallback, and progress goes to progressCallback.
 */
package com.lanlatix.weparty.webview.game

import applog.Logger
import com.lanlatix.frame.download.task.Task
import app.common.base.DownloadError
import app.download.listener.TaskDownloadListener
import app.functional.ThreeParamFunction

class OfflineH5DownloadCallback(
    val successCallback: (() -> Unit)?,
    val fileReadyCallback: ((String) -> Unit)?,
    val savePath: String,
    val progressCallback: ThreeParamFunction<Int?, Long, Long, Unit>,
    val errorCallback: ((DownloadError) -> Unit)?,
) : TaskDownloadListener {

    override fun onStart(task: Task) {
        successCallback?.invoke()
    }

    override fun onFailure(task: Task, error: DownloadError) {
        Logger.e("OfflineH5ViewModel", "addDownloadTask, task:$task, error:$error", null)
        errorCallback?.invoke(error)
    }

    override fun onSuccess(task: Task) {
        // The path comes from the constructor, not from the task, so the receiver always gets the
        // location fixed when this listener was built.
        fileReadyCallback?.invoke(savePath)
    }

    override fun onProgress(
        task: Task,
        progress: Int,
        downloadedSize: Long,
        totalSize: Long
    ) {
        // Progress arrives here as a non-null Int and is widened to the callback's Int? parameter.
        progressCallback.invoke(progress, downloadedSize, totalSize)
    }
}
