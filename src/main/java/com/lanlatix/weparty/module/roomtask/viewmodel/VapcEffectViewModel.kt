/*
 * Turns an effect file already in the URL cache into a VapcEffectInfo. checkAndDownloadEffect
 * launches in viewModelScope and calls downloadAndParseVapc, which returns null when the cache
 * file is absent. Otherwise, parseEffect reads the duration, takes the size from the parsed vapc
 * config or else from the video, and builds the info. The result, or null, is handed to the given
 * live data through bindLiveValue.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import android.media.MediaMetadataRetriever
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.viewModelScope
import applog.Logger
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.frame.util.ImageUtils
import com.tencent.qgame.animplayer.AnimConfigManager
import com.tencent.qgame.animplayer.file.FileContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 加载VapcEffect, 负责下载和解析
 */
open class VapcEffectViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "EffectViewModel"
    }

    /**
     * Returns true when no file exists at the cache path for url, and runs on the IO dispatcher
     * because it checks the disk.
     */
    suspend fun checkIfNeedDownload(url: String): Boolean = withContext(Dispatchers.IO) {
        !DirUtils.fileExists(getUrlCachePath(url))
    }

    /**
     * 检查需要预览的文件是否存在，若不存在则异步下载，完成后回调
     */
    fun checkAndDownloadEffect(url: String, data: SingleEventLiveData<VapcEffectInfo?>) {
        viewModelScope.launch {
            val effectInfo = downloadAndParseVapc(url)
            bindLiveValue(data, effectInfo)
        }
    }

    /**
     * 资源已缓存时解析特效, 未缓存时返回 null
     */
    suspend fun downloadAndParseVapc(url: String): VapcEffectInfo? {
        // A missing cache file yields null here instead of a fetch, so observers of the live data
        // receive null.
        if (checkIfNeedDownload(url)) {
            return null
        }
        return parseEffect(getUrlCachePath(url), url)
    }

    suspend fun parseEffect(localPath: String, url: String): VapcEffectInfo? = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            // parseEffect is public and may be given any path, so existence is checked again
            // before parsing.
            if (!DirUtils.fileExists(localPath)) {
                Logger.e(TAG, "parseEffect return, for localPath isn't exists.", null)
                return@runCatching null
            }
            val retriever = MediaMetadataRetriever()

            // 获取视频时长（以毫秒为单位）
            val duration = try {
                retriever.setDataSource(localPath)

                val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                time?.toLongOrNull() ?: 0
            } catch (e: Exception) {
                0L
            } finally {
                // The finally block releases the retriever whether reading succeeded or failed.
                retriever.release() // 释放资源
            }
            val config = AnimConfigManager
                .parseVapc(FileContainer(File(localPath)))
            // The config's width and height are used first; the video size fills in only when the
            // config gives no value.
            val (videoWidth, videoHeight) = ImageUtils.getVideoSize(localPath)
            VapcEffectInfo(
                url,
                getStorageService().getFileStorage().createFile(localPath),
                config?.width ?: videoWidth,
                config?.height ?: videoHeight,
                duration
            )
        }.getOrElse {
            // Any exception in the block, such as from parseVapc or createFile, is logged and
            // turned into a null result.
            Logger.e(TAG, "parseEffect return, for parseEffect fail, ${it.message}.", null)
            null
        }
    }
}
