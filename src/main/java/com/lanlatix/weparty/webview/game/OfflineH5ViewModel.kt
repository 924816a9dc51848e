/*
 * Downloads a zipped offline H5 bundle, unpacks it into a per-bundle folder under the offline H5
 * directory and reports whether its index.html is ready. getOfflineH5Url drives the flow: it
 * serves a cached index.html when allowed, otherwise suspends in downloadZip until the download
 * task ends, then unzips on the thread pool. Download progress goes to resultLiveData, while the
 * final outcome goes to a fresh SingleEventLiveData for each call. Zip and folder paths both come
 * from getSaveDir.
 */
package com.lanlatix.weparty.webview.game

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.Md5Utils
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import app.common.base.DownloadError
import app.functional.ThreeParamFunction
import ioutil.CloseUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.storage.file.urlExtension
import com.lanlatix.weparty.webview.OfflineH5Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.media.codec.PathUtil
import java.io.File
import java.io.FileWriter
import kotlin.coroutines.resume

class OfflineH5ViewModel : BaseViewModel() {

    /**
     * Receives a Progress event for each progress callback of the download listener; one LiveData
     * is shared by every download this ViewModel starts.
     */
    val resultLiveData = MutableLiveData<OfflineH5Response>()

    /**
     * Returns the local zip path, or null when the download reports an error; a zip already on
     * disk is reused without downloading again.
     */
    private suspend fun downloadZip(zipUrl: String, priority: TaskPriority): String? {
        val savePath = getSaveZipPath(zipUrl)
        val file = File(savePath)
        if (file.exists()) {
            return savePath
        }
        return suspendCancellableCoroutine<String?> { continuation ->
            val success: () -> Unit = {
                resultLiveData.postValue(OfflineH5Response.Progress(Triple(0, 0L, 0L)))
            }
            // A null first progress value is posted as 0, so observers always receive a full
            // Triple.
            val progress = object : ThreeParamFunction<Int?, Long, Long, Unit> {
                override fun invoke(p1: Int?, p2: Long, p3: Long) {
                    resultLiveData.postValue(OfflineH5Response.Progress(Triple(p1 ?: 0, p2, p3)))
                }
            }
            // Resumes the suspended caller with the downloaded path; the error callback below
            // resumes with null, so the caller learns of failure without an exception.
            val ready: (String) -> Unit = { path -> continuation.resume(path) }
            val error: (DownloadError) -> Unit = { continuation.resume(null) }

            // 开始下载
            val id = Md5Utils.md5(zipUrl)
            val queueKey = TaskPriority.buildQueueKey(priority)
            val task = Task(id, zipUrl, savePath, queueKey)
            val listener = OfflineH5DownloadCallback(success, ready, savePath, progress, error)
            task.listeners.add(listener)
            DownloadService.instance.value.addTask(task)
        }
    }

    /**
     * Returns the path of index.html only when unzipping produced it and the URL hash was written;
     * every other path returns null.
     */
    private suspend fun unzipOfflineH5(urlFilePath: String, zipPath: String, dirName: String): String? {
        val offlineDir = getSaveDir()
        val targetDir = "$offlineDir$dirName${File.separator}"
        val dirFile = File(targetDir)
        // Rejects a dirName whose canonical folder escapes the offline directory, such as "../x";
        // an empty dirName also fails because the target then equals the base itself.
        if (!isInsideDir(offlineDir, dirFile)) {
            FileUtils2.deletePath(zipPath)
            return null
        }
        // The marker file stores the MD5 of the normalized bundle URL next to index.html.
        val urlMessageFile = File(PathUtil.concat(targetDir, "url_path_md5.txt"))
        val unzipSuccessFile = File(PathUtil.concat(targetDir, "index.html"))

        // 清空目录
        FileUtils2.deleteRecursively(dirFile)
        FileUtils2.ensureDirectory(dirFile)

        // 解压资源文件
        val result = ZipUtil.unzip(File(zipPath), dirFile)
        var writer: FileWriter? = null
        if (result) {
            if (unzipSuccessFile.exists()) {
                FileUtils2.createFile(urlMessageFile)
                return try {
                    writer = FileWriter(urlMessageFile, false)
                    writer.append(Md5Utils.md5(LinkTextHelper.normalizeUrl(urlFilePath)))
                    writer.flush()
                    unzipSuccessFile.path
                } catch (e: Exception) {
                    // 记录 urlFilePath 文件失败
                    null
                } finally {
                    CloseUtils.closeQuietly(writer)

                    // 解压成功，删除 zip 包
                    FileUtils2.deletePath(zipPath)
                }
            } else {
                // 解压失败
                FileUtils2.deletePath(zipPath)
                FileUtils2.deleteRecursively(dirFile)
            }
        } else {
            // 解压失败
            FileUtils2.deletePath(zipPath)
        }
        return null
    }

    private fun isInsideDir(baseDir: String, dir: File): Boolean {
        val base = File(baseDir).canonicalFile
        val target = dir.canonicalFile
        // Appending the separator stops a sibling such as "offline_h5x" from passing as inside
        // "offline_h5".
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * 根据离线 H5 url 和 zip 包名找到本地地址。先根据url找到本地zip包名，如果没有，则下载。
     * @param zipUrl 离线 H5 资源文件 url 地址
     * @param targetDirName IndexFile 本地路径存放的文件夹名字，它会和离线 H5 基础地址拼接成http请求url支持 WebView 加载File
     * @param checkCache 是否需要检查缓存，没有缓存会重新下载
     */
    fun getOfflineH5Url(
        zipUrl: String,
        targetDirName: String,
        priority: TaskPriority,
        checkCache: Boolean,
        forceRefresh: Boolean
    ): SingleEventLiveData<Pair<String, Boolean>> {
        val resultH5Url = SingleEventLiveData<Pair<String, Boolean>>()
        // forceRefresh overrides checkCache, so a forced refresh always downloads and unzips
        // again.
        var realCheckCache = checkCache
        // 拼接离线H5 url
        val httpH5PathUrl =
            "https://appassets.androidplatform.net/offline_h5/" + targetDirName + "/index.html"
        viewModelScope.launch {
            if (forceRefresh) {
                realCheckCache = false
            }
            if (realCheckCache) {
                val targetDir = getSaveDir() + targetDirName + File.separator
                // Only the presence of index.html counts as a cache hit, and the hashed URL in the
                // marker file is not compared here.
                if (File(targetDir + "index.html").exists()) {
                    resultH5Url.postValue(Pair(httpH5PathUrl, true))
                    return@launch
                }
            }
            val zipPath = downloadZip(zipUrl, priority)
            val entryPath = if (zipPath != null) {
                withContext(Dispatcher.threadPoolDispatcher) { unzipOfflineH5(zipUrl, zipPath, targetDirName) }
            } else null
            // True only when unzipOfflineH5 returned an entry path.
            resultH5Url.postValue(Pair(httpH5PathUrl, entryPath != null))
        }
        return resultH5Url
    }

    companion object {

        /**
         * Creates the directory on every call, so callers can write into the returned path
         * straight away.
         */
        suspend fun getSaveDir(): String {
            val sFilePath = PathUtil.concat(FilePath.offlineH5, File.separator)

            //创建文件夹
            withContext(Dispatcher.threadPoolDispatcher) {
                FileUtils2.ensureDirectory(File(sFilePath))
            }
            return sFilePath
        }

        suspend fun getSaveZipPath(zipUrl: String): String {
            val sFilePath = getSaveDir()
            // Hashing the normalized URL lets spellings that normalize alike share one zip file.
            val zipName = Md5Utils.md5(LinkTextHelper.normalizeUrl(zipUrl))
            // The extension is everything after the last dot of the url, e.g. "a.b/c.zip" gives
            // "<md5>.zip"; an extension holding a "/" keeps only its last segment.
            return "$sFilePath$zipName.${urlExtension(zipUrl)}"
        }
    }
}
