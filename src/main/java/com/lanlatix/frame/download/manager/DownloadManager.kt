/*
 * Resolves a URL to a locally cached file and downloads it only when needed. The cache path is
 * checked first; otherwise a Task keyed by the URL's MD5 is handed to DownloadService. The caller
 * stays suspended until the attached DownloadResourceCallback resumes it with the file or the
 * error, and cancelling the caller detaches the listeners and cancels the task.
 */
package com.lanlatix.frame.download.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.Md5Utils
import applog.AppLog
import app.common.base.Result2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.download.listener.TaskDownloadListener

val downloadManager: IDownloadManager by lazy {
    DownloadManager()
}

class DownloadManager : IDownloadManager {
    override suspend fun addDownloadResourceTaskSuspend(
        url: String,
        priority: TaskPriority,
        resType: DownloadResType,
        listener: TaskDownloadListener?,
        force: Boolean,
        removeFromQueue: Boolean
    ): Result2<WeFile> {
        // An empty URL fails at once, before any file or task is created.
        if (url.isEmpty()) {
            return Result2.Failed(CommonDataNullError())
        }
        val filePath = getUrlCachePath(url)
        val file = getStorageService().getFileStorage().createFile(filePath)
        // A file already at the cache path is returned without downloading, and force skips this
        // check so a new task is queued.
        if (!force && file.exists()) {
            return Result2.Success(file)
        }
        // Hashing the URL gives one id per URL, and cancellation uses that id to find the task.
        val taskId = Md5Utils.md5(url)
        val queueKey = TaskPriority.buildQueueKey(priority)
        val task = Task(taskId, url, filePath, queueKey, resType)
        if (AppLog.logger == null) {
            task.toString()
        }
        return suspendCancellableCoroutine { cont ->
            val resourceListener = DownloadResourceCallback(cont, file)
            task.listeners.add(resourceListener)
            listener?.let { task.listeners.add(it) }
            //根据 removeFromQueue 选择提交方式
            if (removeFromQueue) {
                DownloadService.instance.value.removeTask(task)
            } else {
                DownloadService.instance.value.addTask(task)
            }
            //协程取消时，中断下载
            cont.invokeOnCancellation {
                task.listeners.remove(resourceListener)
                listener?.let { task.listeners.remove(it) }
                DownloadService.instance.value.cancelTask(taskId)
            }
        }
    }
}
