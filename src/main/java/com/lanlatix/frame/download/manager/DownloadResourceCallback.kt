/*
 * Bridges a download task's outcome to the coroutine suspended in DownloadManager, resuming it
 * with the cached file on success or the error on failure.
 */
package com.lanlatix.frame.download.manager

import applog.Logger
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.storage.file.WeFile
import app.common.base.DownloadError
import applog.AppLog
import app.common.base.Result2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import app.download.listener.TaskDownloadListener

/**
 * 下载相关资源的回调
 */
@OptIn(InternalCoroutinesApi::class)
class DownloadResourceCallback(
    val continuation: CancellableContinuation<Result2<WeFile>>,
    val file: WeFile
) : TaskDownloadListener {
    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        // tryResume returns null once the continuation is already resumed or cancelled, so a late
        // or repeated callback is ignored instead of throwing.
        val result = continuation.tryResume(Result2.Success(file), null, null)
        if (result != null) {
            continuation.completeResume(result)
        }
        if (AppLog.logger == null) {
            task.toString()
        }
    }

    /**
     * The caller receives the exact DownloadError the task reported, so it can tell the specific
     * subclass apart.
     */
    override fun onFailure(task: Task, error: DownloadError) {
        super.onFailure(task, error)
        val result = continuation.tryResume(Result2.Failed(error), null, null)
        if (result != null) {
            continuation.completeResume(result)
        }
        Logger.e("tag_download_resource", "addDownloadResourceTask, task:$task, error:$error", null)
    }
}
