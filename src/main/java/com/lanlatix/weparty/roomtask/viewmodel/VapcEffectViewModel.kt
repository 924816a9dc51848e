/*
 * Maps a remote effect URL to a local file named by the URL's md5 hash, downloads it through the
 * subclass's startDownload when missing, and parses it into an EmotionViewModel. The LiveData
 * wrapper delegates to the suspending download, which waits until the task listener reports
 * success or error. Parsing takes duration and size from the file and prefers width and height
 * from the VAPC config. A null result covers a missing file, a failed download and a failed parse.
 */
package com.lanlatix.weparty.roomtask.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.storage.file.urlExtension
import com.lanlatix.frame.util.FileUtil
import com.lanlatix.frame.util.RocketRewardRecord
import com.lanlatix.frame.util.SpanTextUtil
import com.tencent.qgame.animplayer.AnimConfigManager
import com.tencent.qgame.animplayer.file.FileContainer
import downloader.TaskListener
import app.common.base.DownloadError
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import applog.Logger as LogUtil

/**
 * Subclasses must make the task end in onSuccess or onError on its listeners, otherwise
 * downloadVideoEffect stays suspended until its coroutine is cancelled.
 */
abstract class VapcEffectViewModel : BaseViewModel() {
    abstract fun startDownload(task: Task)

    /**
     * Returns at once; the value is sent later, after the download and parse finish, and is null
     * on any failure.
     */
    fun checkAndDownloadEffect(url: String): LiveData<EmotionViewModel?> {
        val liveData = MutableLiveData2<EmotionViewModel?>()
        scope().launch {
            liveData.send(downloadVideoEffect(url))
        }
        return liveData
    }

    suspend fun downloadVideoEffect(url: String): EmotionViewModel? {
        val localPath = getSavePath(url)
        // The isActive checks keep a callback arriving after cancellation from resuming a finished
        // continuation, which would throw. On success, parsing runs on whatever thread delivers
        // the callback.
        return suspendCancellableCoroutine { continuation ->
            addDownloadTask(url, localPath, { s ->
                if (continuation.isActive) {
                    continuation.resume(parseLocalEffect(url, s))
                }
            }, {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * True only when no file exists at the hashed path; the file's content is not checked.
     */
    suspend fun checkIfNeedDownload(url: String): Boolean {
        val localPath = getSavePath(url)
        return !FileUtil.exists(localPath)
    }

    /**
     * Never downloads; gives null when the file is not already saved.
     */
    suspend fun parseEffect(url: String): EmotionViewModel? {
        return withContext(Dispatcher.io()) {
            val localPath = getSavePath(url)
            parseLocalEffect(url, localPath)
        }
    }

    private fun addDownloadTask(
        url: String,
        localPath: String,
        successCallback: ((String) -> Unit)?,
        errorCallback: ((DownloadError) -> Unit)?
    ) {
        // An existing file counts as done, so the success callback runs synchronously on the
        // caller's thread and no task is created.
        if (FileUtil.exists(localPath)) {
            successCallback?.invoke(localPath)
            return
        }
        // The task id is the same md5 used for the file name, so equal URLs share one id and one
        // path.
        val task = Task(SpanTextUtil.md5(url), url, localPath)
        task.listeners().add(DownloadTaskListener(successCallback, localPath, errorCallback))
        startDownload(task)
    }

    /**
     * localPath is kept here because onSuccess receives only the task; the error callback runs
     * before the error is logged.
     */
    class DownloadTaskListener(private val successCallback: ((String) -> Unit)?, private val localPath: String, private val errorCallback: ((DownloadError) -> Unit)?) : TaskListener {
        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            successCallback?.invoke(localPath)
        }

        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            errorCallback?.invoke(error)
            LogUtil.e("EffectViewModel", "addDownloadTask, task:$task, error:$error")
        }
    }

    private fun parseLocalEffect(url: String, localPath: String): EmotionViewModel? {
        if (!FileUtil.exists(localPath)) {
            LogUtil.w("EffectViewModel", "parseEffect return, for localPath isn't exists.")
            return null
        }
        var effectViewModel: EmotionViewModel? = null
        try {
            // Anything thrown by these reads or the parse is caught below, leaving the result
            // null.
            val duration = RocketRewardRecord.getDuration(localPath)
            val config = AnimConfigManager.parseVapc(FileContainer(File(localPath)))

            val size = RocketRewardRecord.getSize(localPath)
            effectViewModel = EmotionViewModel(
                url = url,
                saveFile = localPath,
                width = config?.width ?: size.first,
                height = config?.height ?: size.second,
                duration = duration
            )
        } catch (e: Throwable) {
            LogUtil.w("EffectViewModel", "parseEffect return, for parseEffect fail, ${e.message}.")
        }
        return effectViewModel
    }

    companion object {
        /**
         * The trailing separator lets a file name be appended directly; the directory is created
         * on the IO dispatcher on every call.
         */
        private suspend fun getSaveDir(): String {
            val localDir = FilePath.videoPath + File.separator
            withContext(Dispatcher.io()) {
                FileUtil.mkdirs(localDir)
            }
            return localDir
        }

        suspend fun getSavePath(url: String): String {
            val localDir = getSaveDir()
            val name = SpanTextUtil.md5(url)
            // Only the text after the last dot becomes the extension, cut after its last "/" so it
            // names no sub-directory; query strings are kept.
            val extension = urlExtension(url)
            // For a URL ending in b.mp4 this gives the video directory, then the URL's md5, then
            // ".mp4".
            return localDir + name + "." + extension
        }
    }
}
