/*
 * Feeds a download task's outcome into the emotion manager. On success it hands the zip to
 * notifyEmotionDownload in a thread-pool coroutine launched on the manager. On failure it calls
 * onFailed directly on the callback's thread, then logs.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.DownloadError
import app.download.listener.TaskDownloadListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import applog.Logger
import kotlinx.coroutines.launch

internal class AddDownloadEmotionListener(
    private val manager: EmotionManager,
    private val emotionInfo: EmotionInfo,
    private val zipFile: WeFile,
    private val onSuccess: ((String) -> Unit)?,
    private val onFailed: (DownloadError) -> Unit
) : TaskDownloadListener {

    override fun onSuccess(task: Task) {
        super.onSuccess(task)
        // Resolving the zip runs off the callback thread; a null onSuccess is passed through, so
        // success may go unreported.
        manager.launch(Dispatcher.getThreadPoolDispatcher()) {
            manager.notifyEmotionDownload(emotionInfo, zipFile, onSuccess, onFailed)
        }
    }

    override fun onFailure(task: Task, error: DownloadError) {
        super.onFailure(task, error)
        onFailed.invoke(error)
        Logger.e("tag_emotion_download", "addDownloadEmotionResTask, task:$task, error:$error", null)
    }
}
