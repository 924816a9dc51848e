/*
 * Backs the settings screen's cache controls: one call totals cache usage off the main thread and
 * returns it as a live event, the other clears the image cache and re-creates storage directories.
 * Both run in viewModelScope, so they stop when the view model is cleared.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.viewModelScope
import applog.AppLog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.frame.storage.file.defaultSpPath
import com.lanlatix.frame.storage.file.videoProgressPath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.webview.WebModule
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel() {

    /**
     * The live data is returned at once with no value; the summed byte count is posted later from
     * the pool thread, so callers must observe it.
     */
    fun getCacheSize(): SingleEventLiveData<Long> {
        val cacheSize = SingleEventLiveData<Long>()
        viewModelScope.launch {
            withContext(Dispatcher.threadPoolDispatcher) {
                var size = 0L
                size += imageService.getDiskCacheSize()
                size += FileUtils2.getFolderSize(File(clipImagePath))
                size += FileUtils2.getFolderSize(File(defaultSpPath))
                size += FileUtils2.getFolderSize(File(videoProgressPath))
                size += WebModule.getCacheSize()

                cacheSize.bindLiveValue(size)
            }
        }
        return cacheSize
    }

    fun clearCache() {
        viewModelScope.launch {
            withContext(Dispatcher.threadPoolDispatcher) {
                imageService.clearCache()

                // Directories are re-created after the image cache is cleared; the log directory
                // is skipped when its path is null.
                FileUtils2.createDirectories(clipImagePath)
                FileUtils2.createDirectories(defaultSpPath)
                FileUtils2.createDirectories(videoProgressPath)
                AppLog.logDirPath?.let { FileUtils2.createDirectories(it) }
                // File storage is prepared last, after its directories exist.
                getStorageService().getFileStorage().prepareAsync()
            }
        }
    }
}
