/*
 * Routes the result of EmotionManager.resolveEmotionDir to the success callback with its string or
 * to failed with its error.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.emotion.data.EmotionInfo

// Resolves the emotion resource from the zip file and reports the outcome.
internal fun EmotionManager.notifyEmotionDownload(
    emotionInfo: EmotionInfo,
    zipFile: WeFile,
    success: ((String) -> Unit)? = null,
    failed: ((DownloadError) -> Unit)? = null
) {
    // A callback left at its null default is skipped, so that outcome goes unreported.
    when (val r = EmotionManager.resolveEmotionDir(this, emotionInfo, zipFile)) {
        is Result2.Success -> success?.invoke(r.data)
        is Result2.Failed -> failed?.invoke(r.error)
    }
}
