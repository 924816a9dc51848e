/*
 * Finds, downloads and unpacks zipped Vapc effect resources for view models. The companion
 * functions look up the URL's cache path, unzip an existing archive into a folder under
 * WeFile.tmpDir and report the outcome as a VapcEffectResult. The instance methods add the
 * download step and deliver a successful outcome as VapcEffectInfo. Control runs from
 * checkAndDownloadEffect to checkIfNeedDownload, then either straight to parseEffect or through
 * downloadAndParseVapc to parseEffect. All file work runs on Dispatcher.threadPoolDispatcher.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.weparty.BuildConfig
import app.common.base.Result2
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Vapc 特效ViewModel
 */
abstract class VapcEffectViewModel : BaseViewModel() {
    companion object {
        // 检查是否需要下载 Vapc 特效
        suspend fun checkIfNeedDownload(url: String): VapcEffectResult {
            return withContext(Dispatcher.threadPoolDispatcher) {
                // 检查是否需要下载
                val cachePath = com.lanlatix.frame.storage.file.getUrlCachePath(url)

                // Because && binds before ||, an existing cache file is parsed only in non-debug
                // builds, so debug builds report NotDownloaded for it and download again; a null
                // or empty cache path goes to parseEffect, which turns it into Failure.
                if (cachePath.isNullOrEmpty() || File(cachePath).exists()
                    // debug 模式不走缓存
                    && !BuildConfig.DEBUG) {
                    // 已下载，直接解析
                    parseEffect(cachePath, url)
                } else {
                    // 未下载
                    VapcEffectResult.NotDownloaded(url)
                }
            }
        }

        // 根据 url 对应的缓存路径解析特效资源
        suspend fun parseEffect(url: String): VapcEffectResult {
            return parseEffect(getUrlCachePath(url), url)
        }

        // 解析特效资源，传入已存在的缓存路径
        suspend fun parseEffect(zipPath: String?, cdnUrl: String): VapcEffectResult {
            // Every failed check and any thrown exception becomes Failure carrying only the CDN
            // URL; Success carries the URL, the archive path and the unzip destination.
            return withContext(Dispatcher.threadPoolDispatcher) {
                if (zipPath.isNullOrEmpty()) {
                    VapcEffectResult.Failure(cdnUrl)
                } else {
                    try {
                        val zipFile = File(zipPath)
                        if (zipFile.exists() && zipFile.length() > 0) {
                            // The zip is unpacked into a folder under WeFile.tmpDir named after
                            // the archive, e.g. a.zip unpacks into tmpDir/a.zip.
                            val tmpDir = prepareIntermediateDir(zipFile)
                            if (tmpDir == null) {
                                VapcEffectResult.Failure(cdnUrl)
                            } else {
                                val fe = FileUtils.unzipFile(zipFile, tmpDir)
                                // Only errCode 1 counts as a successful unzip.
                                if (fe.errCode == 1) {
                                    VapcEffectResult.Success(cdnUrl, zipPath, fe.dstPath)
                                } else {
                                    VapcEffectResult.Failure(cdnUrl)
                                }
                            }
                        } else {
                            VapcEffectResult.Failure(cdnUrl)
                        }
                    } catch (e: Exception) {
                        VapcEffectResult.Failure(cdnUrl)
                    }
                }
            }
        }

        /**
         * Returns the existing folder or the result of makeDir; a null result ends the parse as
         * Failure.
         */
        private fun prepareIntermediateDir(targetFile: File): File? {
            val filename = targetFile.name
            val layerDir = File(WeFile.tmpDir, filename)
            // 检查层级目录是否存在，不存在则创建
            return if (!layerDir.isDirectory) {
                layerDir.makeDir(true)
            } else {
                layerDir
            }
        }

    }

    // 下载并解析 Vapc 特效
    suspend fun downloadAndParseVapc(url: String): VapcEffectResult? {
        // A failed download, or a WeFile whose use() gives no path, yields null rather than a
        // VapcEffectResult.
        return when (val result = downloadManager.addDownloadResourceTask(url)) {
            is Result2.Success -> {
                val cachePath = (result.data as WeFile).use()
                if (cachePath.isNullOrEmpty()) {
                    null
                } else {
                    parseEffect(cachePath, url)
                }
            }
            is Result2.Failure -> {
                null
            }
        }
    }

    // 检查并下载 Vapc 特效
    fun checkAndDownloadEffect(url: String): SingleEventLiveData<VapcEffectInfo> {
        // Returned at once; the coroutine posts to it later and only on success, so Failure, a
        // failed download or a failed parse leave observers with no value.
        val resultLiveData = SingleEventLiveData<VapcEffectInfo>()
        // postValue is used because this coroutine runs on the thread pool, not the main thread.
        viewModelScope.launch(Dispatcher.threadPoolDispatcher) {
            // 1. 检查是否需要下载
            val result = checkIfNeedDownload(url)

            when (result) {
                is VapcEffectResult.Success -> {
                    // 已下载，直接使用
                    resultLiveData.postValue(VapcEffectInfo(
                        key = url,
                        vapcDirPath = result.vapcDirPath!!,
                        vapcZipPath = result.vapcZipPath!!,
                    ))
                }

                is VapcEffectResult.NotDownloaded -> {
                    // 需要下载
                    val parseResult = downloadAndParseVapc(url)
                    if (parseResult is VapcEffectResult.Success) {
                        resultLiveData.postValue(VapcEffectInfo(
                            key = url,
                            vapcDirPath = parseResult.vapcDirPath!!,
                            vapcZipPath = parseResult.vapcZipPath!!,
                        ))
                    }
                }

                is VapcEffectResult.Failure -> {
                    // 下载或解析失败
                }
            }
        }
        return resultLiveData
    }
}
