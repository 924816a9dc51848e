/*
 * Starts a download task with a null argument and returns its data as Success, or
 * Failed(CommonDataNullError) when the result isn't Success or the data is null.
 */
package com.lanlatix.weparty.level.manager

import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.storage.file.WeFile

suspend fun LevelManager.downloadLevelEffectPath(): Result2<WeFile> {
    return (downloadManager.addDownloadResourceTask(null) as? Result2.Success)
        ?.data
        ?.let { Result2.Success(it) }
        ?: Result2.Failed(CommonDataNullError())
}
