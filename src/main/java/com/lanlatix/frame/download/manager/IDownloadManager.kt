package com.lanlatix.frame.download.manager

import com.lanlatix.frame.download.task.DefaultDownloadResType
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import app.common.base.Result2
import app.download.listener.TaskDownloadListener

/**
 * Entry point that turns a URL into a cached file, suspending until the download finishes.
 */
interface IDownloadManager {
    /**
     * 添加下载任务
     * @param url 下载地址
     * @param priority 任务优先级
     * @param listener 下载回调
     * @param resType 资源类型
     * @param removeFromQueue true：调用 DownloadService 的 removeTask，false：调用 addTask
     *@param force 是否强制下载
     */
    suspend fun addDownloadResourceTaskSuspend(
        url: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: DownloadResType = DefaultDownloadResType(),
        listener: TaskDownloadListener? = null,
        force: Boolean = false,
        removeFromQueue: Boolean = false
    ): Result2<WeFile>
}
