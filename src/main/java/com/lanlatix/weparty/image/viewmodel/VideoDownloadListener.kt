/*
 * Turns a download task's events into two plain callbacks. A failure passes the DownloadError to
 * errorCallback and then logs the task and error. A success hands back the WeFile given at
 * construction, not anything read from the task. Start and progress events go only to the
 * interface's default handling.
 */
package com.lanlatix.weparty.image.viewmodel

import applog.Logger
import app.common.base.DownloadError
import app.download.listener.TaskDownloadListener
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.storage.file.WeFile

class VideoDownloadListener(successCallback: (WeFile) -> Unit, file: WeFile, errorCallback: (DownloadError) -> Unit) : TaskDownloadListener {
    private val successCallback = successCallback
    private val errorCallback = errorCallback
    private val file = file
    override fun onStart(task: Task) {
        super.onStart(task)
    }

    override fun onFailure(task: Task, error: DownloadError) {
        super.onFailure(task, error)
        errorCallback(error)
        Logger.d("tag_video_download", "addDownloadTask, task:$task, error:$error", null)
    }

    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        successCallback(file)
    }

    override fun onProgress(task: Task, progress: Int, downloaded: Long, total: Long) {
        super.onProgress(task, progress, downloaded, total)
    }

}
