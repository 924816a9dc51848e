/*
 * Makes a skin's resources available on disk and then tells SkinManager they are ready. A sentinel
 * id, an empty URL or an existing unpacked directory reports readiness at once. Otherwise the zip
 * is reused from the URL cache or downloaded, then unzipped on the thread-pool dispatcher through
 * SkinManager. Only a successful unzip calls notifyResourceReady. Download and unzip failures are
 * logged and nothing else.
 */
package com.lanlatix.weparty.skin.manager

import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.storage.AppCacheResource
import app.common.base.DownloadError
import app.common.base.Result2
import kotlinx.coroutines.launch
import app.download.listener.TaskDownloadListener
import skin.SkinInfo

internal class DownloadSkinAndApplyCoroutine(private val skinInfo: SkinInfo, private val skinManager: SkinManager) {
    /**
     * Returns once the work is started or a shortcut has notified, without waiting for the
     * download or unzip to finish, since both run asynchronously.
     */
    suspend operator fun invoke() {
        // A skin id of -1 skips all file work and is reported ready as is.
        if (skinInfo.skinId == -1L) {
            skinManager.notifyResourceReady(skinInfo)
            return
        }

        if (skinInfo.resourceUrl.isEmpty()) {
            skinManager.notifyResourceReady(skinInfo)
            return
        }

        // The unpacked folder is named from the id and version, so skinId 12 with version 3 gives
        // "12_3". Any existing directory by that name counts as done, and its contents are not
        // checked.
        val skinDir = AppCacheResource.SKIN.getCacheSubDir("${skinInfo.skinId}_${skinInfo.version}").getSubDirPath()
        val file = storageService.fileStorage.file(skinDir)
        if (file.exists() && file.isDirectory) {
            skinManager.notifyResourceReady(skinInfo)
            return
        }

        // The unzip result string is ignored. Readiness is reported for skinInfo itself.
        val downloadTaskSuccess: (String) -> Unit = { skinManager.notifyResourceReady(skinInfo) }
        // Both failure paths only log here, so skinManager gets no notification for a failed skin.
        val downloadTaskFailure: (DownloadError) -> Unit = { error ->
            Logger.e("tag_skin_download", "downloadSkin fail, $skinInfo, error:$error", null)
        }
        val addDownloadSkinTask = {
            val mediaPath = skinInfo.resourceUrl.getUrlCachePath()
            val mediaFile = storageService.fileStorage.file(mediaPath)
            // An empty use() result means the zip is not cached yet and has to be downloaded first
            if (mediaFile.use().isNullOrEmpty()) {
                // The task key is the MD5 of the resource URL. The download is written to the same
                // cache path that is checked above.
                Task(
                    StringUtils2.md5(skinInfo.resourceUrl),
                    16,
                    skinInfo.resourceUrl,
                    mediaPath,
                    TaskPriority.buildQueueKey(TaskPriority.LOW)
                ).let { task ->
                    task.listeners.addListener(object : TaskDownloadListener {
                        override fun onFailure(task: Task, error: DownloadError) {
                            super.onFailure(task, error)
                            downloadTaskFailure(error)
                            Logger.e("tag_skin_download", "addDownloadSkinTask, task:$task, error:$error", null)
                        }

                        // The unzip is moved onto the thread pool instead of running inside the
                        // listener callback.
                        override fun onFinished(task: Task) {
                            super.onFinished(task)
                            skinManager.launch(Dispatcher.threadPoolDispatcher) {
                                unzipAndNotify(mediaFile, downloadTaskSuccess, downloadTaskFailure)
                            }
                        }
                    })
                    App.instance.downloadService.enqueue(task)
                }
            } else {
                // A zip that is already cached goes straight to unzipping, with no download.
                skinManager.launch(Dispatcher.threadPoolDispatcher) {
                    unzipAndNotify(mediaFile, downloadTaskSuccess, downloadTaskFailure)
                }
            }
        }

        addDownloadSkinTask()
    }

    /**
     * This maps the unzip Result2 to one of the two callbacks.
     */
    private suspend fun unzipAndNotify(zipFile: WeFile, success: (String) -> Unit, failed: (DownloadError) -> Unit) {
        when (val result = skinManager.unzipSkin(skinInfo, zipFile)) {
            is Result2.Success -> success(result.data)
            is Result2.Failed -> failed(result.error)
        }
    }
}
