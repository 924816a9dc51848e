/*
 * Shares web state: a lazily parsed set of offline H5 URLs, and a suspend call that measures the
 * web cache folder on a pool thread.
 */
package com.lanlatix.weparty.webview

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.common.base.lazyNone
import java.io.File
import kotlinx.coroutines.withContext

object WebModule {

    val offlineH5UrlSet = lazyNone {
        // If parsing gives null, an empty mutable set is used instead, so callers can always add
        // to it.
        WebLocalService.offlineH5UrlsJson.froJsonErrorNull<Set<String>>()?.toMutableSet() ?: mutableSetOf()
    }

    suspend fun getCacheSize(): Long = withContext(Dispatcher.threadPoolDispatcher) {
        var size = 0L
        FilePath.webPath.let { path ->
            size = DirUtils.getFolderSize(File(path))
        }
        size
    }
}
