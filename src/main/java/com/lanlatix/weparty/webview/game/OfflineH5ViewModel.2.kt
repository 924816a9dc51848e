/*
 * Checks whether an offline H5 package for a zip URL is saved and current, and otherwise downloads
 * it and passes it on for extraction. The outcome goes to the caller's liveData as a pair: the
 * URL, or null on failure, plus a needDownload flag. The work runs on a thread-pool dispatcher
 * inside viewModelScope. downloadZip turns DownloadManager's callbacks into one suspend call and
 * streams progress through resultLiveData. Zips are stored under getSaveDir and named by the MD5
 * of their URL. url_path_md5.txt in the target directory is compared against an MD5 of the zip's
 * path key to detect a changed source.
 */
package com.lanlatix.weparty.webview.game

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.DownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils2
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.StringUtils2
import ioutil.CloseUtils
import app.media.codec.PathUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class OfflineH5ViewModel : BaseViewModel() {

    /**
     * Events are keyed by zip URL so that observers can tell downloads apart; the Triple holds
     * progress, downloaded bytes and total bytes.
     */
    val resultLiveData = SingleEventLiveData<Pair<String, Triple<Int?, Long, Long>>>()

    fun getOfflineH5Url(
        zipUrl: String,
        targetDirName: String,
        loadUrl: String,
        reloadOffLineFile: Boolean,
        priority: TaskPriority,
        liveData: SingleEventLiveData<Pair<String?, Boolean>>
    ) {
        // Starts true and is cleared only when a stored record matches the current URL key; every
        // result posted below carries its value as the second element.
        var needDownload = true
        viewModelScope.launch {
            withContext(Dispatcher.instance.getThreadPoolDispatcher()) {
                // Because the zip name depends only on the URL, deleting it forces the next
                // download into a fresh file; the extracted directory is not touched here.
                if (reloadOffLineFile) {
                    // 存在先删除压缩包
                    FileUtils2.deletePath(getSaveZipPath(zipUrl))
                }
                val dirPath = getSaveDir()
                // This is plain concatenation, so dirPath must already end with a separator, e.g.
                // "/data/h5/" plus "game" gives "/data/h5/game/".
                val saveDir = "$dirPath$targetDirName${File.separator}"
                val md5File = File(PathUtil.joinPath(saveDir, "url_path_md5.txt"))
                val indexPath = File(PathUtil.joinPath(saveDir, "index.html"))
                // 验证离线包文件是否完整
                if (indexPath.exists() && !needDownload && !reloadOffLineFile) {
                    bindLiveValue(liveData, loadUrl to false)
                    return@withContext
                }
                // Only an existing record, without a forced reload, can skip the download; with no
                // record, control falls through to downloading.
                if (md5File.exists() && !reloadOffLineFile) {
                    val saveZipPathMd5 = StringUtils2.md5(LinkTextHelper.getPathKey(zipUrl))
                    var md5Changed = true
                    // 已经存在离线包文件
                    if (md5File.exists() && md5File.canRead()) {
                        var fr: FileReader? = null
                        var read: BufferedReader? = null
                        try {
                            fr = FileReader(md5File)
                            read = BufferedReader(fr)
                            val newMd5 = read.readLine()
                            // An empty computed key counts as unchanged, and so does equality with
                            // the file's first line; an empty file yields null, which differs from
                            // a non-empty key and so counts as changed.
                            if (TextUtils.isEmpty(saveZipPathMd5) || saveZipPathMd5 == newMd5) {
                                md5Changed = false
                            }
                        } catch (e: IOException) {
                            // an unreadable record counts as outdated
                        } finally {
                            CloseUtils.close(fr)
                            CloseUtils.close(read)
                        }
                    }
                    // If the record is current, loadUrl is posted with false and nothing is
                    // fetched.
                    needDownload = md5Changed
                    if (!needDownload) {
                        bindLiveValue(liveData, loadUrl to needDownload)
                        return@withContext
                    }
                }
                // 不存在离线包则开始下载
                val filePath = downloadZip(zipUrl, priority)
                // needDownload is always true on this path, so a failure reports null together
                // with true.
                if (filePath.isNullOrEmpty()) {
                    Logger.e("tag_web_view") { "downloadZipPath is null" }
                    bindLiveValue(liveData, null to needDownload)
                } else {
                    // 解压
                    val indexFilePath = unzipOfflineH5(zipUrl, filePath, targetDirName)
                    if (indexFilePath.isNullOrEmpty()) {
                        Logger.e("tag_web_view") { "indexFilePath:$indexFilePath, no exist" }
                        bindLiveValue(liveData, null to needDownload)
                    } else {
                        bindLiveValue(liveData, loadUrl to needDownload)
                    }
                }
            }
        }
    }

    private suspend fun downloadZip(
        zipUrl: String,
        priority: TaskPriority
    ): String? {
        val savePath = getSaveZipPath(zipUrl)
        // Resumes exactly once; the isActive checks stop a second resume after an earlier result
        // or a cancellation, which would otherwise throw.
        return suspendCancellableCoroutine { continuation ->
            DownloadManager.download(
                zipUrl,
                savePath,
                priority,
                onStart = {
                    setLiveValue(resultLiveData, zipUrl to Triple(0, 0L, 0L))
                },
                onProgress = { progress: Int?, downloaded: Long, total: Long ->
                    setLiveValue(resultLiveData, zipUrl to Triple(progress, downloaded, total))
                },
                onSuccess = { localPath: String ->
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(localPath))
                    }
                },
                onFail = {
                    if (continuation.isActive) {
                        // Failure resumes with null rather than an exception, so the caller takes
                        // its empty-path branch and the download error itself is dropped.
                        continuation.resumeWith(Result.success(null))
                    }
                }
            )
        }
    }

    private suspend fun unzipOfflineH5(h5Url: String, filePath: String, targetDir: String): String? {
        return null
    }

    companion object {

        /**
         * Creates the root directory on the thread pool each time it is called, so a directory
         * deleted in between is recreated before its path is returned.
         */
        suspend fun getSaveDir(): String {
            val rootDir = saveRootDir()
            withContext(Dispatcher.instance.getThreadPoolDispatcher()) {
                FileUtils2.ensureDirectoryPath(rootDir)
            }
            return rootDir
        }

        suspend fun getSaveZipPath(h5Url: String): String {
            val saveRootDir = getSaveDir()
            // MD5 of the full URL: the same URL always maps to the same zip file. This is a
            // different key from the path-key MD5 stored in the record file.
            val saveFilePath = PathUtil.joinPath(saveRootDir, "${StringUtils2.md5(h5Url)}.zip")
            return saveFilePath
        }

        /**
         * 离线目录
         */
        private fun saveRootDir(): String {
            return ""
        }
    }

}
