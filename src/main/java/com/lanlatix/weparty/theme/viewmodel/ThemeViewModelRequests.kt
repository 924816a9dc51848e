package com.lanlatix.weparty.theme.viewmodel

import android.media.MediaMetadataRetriever
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.theme.data.AddThemeImageLimitError
import com.lanlatix.weparty.theme.data.AddThemeVideoDurationError
import com.lanlatix.weparty.theme.data.AddThemeVideoLimitAndDurationError
import com.lanlatix.weparty.theme.data.AddThemeVideoLimitError
import com.lanlatix.weparty.theme.data.ImageUploadError
import com.lanlatix.weparty.theme.manager.getThemeManager
import java.io.File

// The requests ThemeViewModel runs on its scope: each asks the theme manager and puts the result
// into the LiveData the caller observes.

/** The largest picture a custom theme takes, in MB (AddThemeImageLimitError says 3). */
private const val THEME_IMAGE_MAX_MB = 3L

/** The largest video a custom theme takes, in MB, and its longest duration in seconds (the errors say 10 and 10). */
private const val THEME_VIDEO_MAX_MB = 10L
private const val THEME_VIDEO_MAX_SECONDS = 10L

private const val MB = 1024L * 1024L

private fun <T> post(liveData: SingleEventLiveData<T>, value: T) {
    BaseViewModel.setLiveValue(liveData, value, true)
}

internal suspend fun deleteThemeRequest(viewModel: ThemeViewModel, liveData: SingleEventLiveData<Result2<Any>>, id: Long) {
    post(liveData, getThemeManager().deleteTheme(id))
}

/** Puts [themeInfo] in use in the caller's room. */
internal suspend fun updateThemeRequest(themeInfo: ThemeInfo, viewModel: ThemeViewModel, liveData: SingleEventLiveData<Result2<Any>>) {
    post(liveData, getThemeManager().saveTheme(themeInfo))
}

internal suspend fun downloadThemeRequest(themeResUrl: String, viewModel: ThemeViewModel, liveData: SingleEventLiveData<Result2<WeFile>>) {
    post(liveData, getThemeManager().downloadTheme(themeResUrl))
}

/**
 * A picture from the device as a custom theme: larger than [THEME_IMAGE_MAX_MB] is refused before
 * any upload, a failed upload is ImageUploadError; else the uploaded picture is added ([pay]: the
 * user agreed to pay past the free limit) and the answer is the room's theme list.
 */
internal suspend fun addStaticThemeRequest(
    imgPath: String,
    pay: Boolean?,
    viewModel: ThemeViewModel,
    liveData: SingleEventLiveData<Result2<List<ThemeInfo>>>,
) {
    if (File(imgPath).length() > THEME_IMAGE_MAX_MB * MB) {
        post(liveData, Result2.Failed(AddThemeImageLimitError()))
        return
    }
    post(liveData, uploadAndAdd(imgPath, UploadFile.FileType.IMAGE, pay))
}

/**
 * A video from the device as a custom theme: one larger than [THEME_VIDEO_MAX_MB] or longer than
 * [THEME_VIDEO_MAX_SECONDS] is refused (with the error naming which limits it breaks) before any
 * upload; else as [addStaticThemeRequest].
 */
internal suspend fun addDynamicThemeRequest(
    videoPath: String,
    viewModel: ThemeViewModel,
    liveData: SingleEventLiveData<Result2<List<ThemeInfo>>>,
    pay: Boolean?,
) {
    val tooLarge = File(videoPath).length() > THEME_VIDEO_MAX_MB * MB
    val tooLong = videoDurationMs(videoPath) > THEME_VIDEO_MAX_SECONDS * 1000L
    val error = when {
        tooLarge && tooLong -> AddThemeVideoLimitAndDurationError()
        tooLarge -> AddThemeVideoLimitError()
        tooLong -> AddThemeVideoDurationError()
        else -> null
    }
    if (error != null) {
        post(liveData, Result2.Failed(error))
        return
    }
    post(liveData, uploadAndAdd(videoPath, UploadFile.FileType.VIDEO, pay))
}

private suspend fun uploadAndAdd(path: String, fileType: UploadFile.FileType, pay: Boolean?): Result2<List<ThemeInfo>> {
    val upload = ossService.upload(UploadFile.LocalFile(path, fileType), null)
    if (upload !is Result2.Success) return Result2.Failed(ImageUploadError())
    val url = upload.data
    return getThemeManager().uploadTheme(File(path).nameWithoutExtension, url, pay)
}

/** The video's duration in ms; 0 when it can't be read. */
private fun videoDurationMs(path: String): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: Exception) {
        0L
    } finally {
        try {
            retriever.release()
        } catch (e: Exception) {
        }
    }
}
