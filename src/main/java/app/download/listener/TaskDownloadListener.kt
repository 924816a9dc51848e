package app.download.listener

import app.common.base.DownloadError
import com.lanlatix.frame.download.task.Task

/**
 * Callbacks of one download task; every callback is optional.
 */
interface TaskDownloadListener {
    fun onStart(task: Task) {}

    /**
     * percent is a whole percent of totalSize; downloaded is the bytes written so far.
     */
    fun onProgress(task: Task, percent: Int, downloaded: Long, totalSize: Long) {}

    fun onSuccess(task: Task) {}

    fun onFailure(task: Task, error: DownloadError) {}
}
