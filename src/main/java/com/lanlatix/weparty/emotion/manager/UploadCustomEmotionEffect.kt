/*
 * Uploads a local custom emotion effect file through the app's storage service as a GIF or a still
 * image, named with the current millisecond time, and returns the upload result unchanged.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App

suspend fun uploadCustomEmotionEffect(emotionPath: String, isGIF: Boolean): Result2<String> {
    return App.instance.ossService.upload(
        UploadFile.LocalFile(
            emotionPath,
            if (isGIF) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
            "custom_emotion_effect_${System.currentTimeMillis()}",
            true,
            CommonScenes.getChatScene(),
            false
        ),
        null
    )
}
