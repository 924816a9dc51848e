/*
 * Uploads a custom emotion thumbnail as an image through the app's storage service; it takes only
 * a successful Result2, so callers must handle a failed thumbnail first.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

suspend fun uploadCustomEmotionIcon(thumbRlt: Result2.Success<String>): Result2<String> {
    return App.instance.ossService.upload(
        UploadFile.LocalFile(
            thumbRlt.data,
            UploadFile.FileType.IMAGE,
            "custom_emotion_icon_${System.currentTimeMillis()}",
            true,
            CommonScenes.getChatScene(),
            false
        ),
        null
    )
}
