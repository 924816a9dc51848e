package com.lanlatix.weparty.gift.viewmodel

import android.media.MediaMetadataRetriever
import app.common.base.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.effect.EffectResource
import com.lanlatix.weparty.gift.data.GiftCustomGiftDurationError
import com.lanlatix.weparty.gift.data.GiftCustomGiftSizeError
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.gift.data.mapServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// The custom gift's video limits the two errors name (3 MB, 8 s).
private const val CUSTOM_GIFT_VIDEO_MAX_BYTES = 3L * 1024 * 1024
private const val CUSTOM_GIFT_VIDEO_MAX_MILLIS = 8_000L

/**
 * A picked custom-gift video passes when it is at most 3 MB and 8 s long; otherwise the size or
 * duration error is posted.
 */
internal suspend fun GiftViewModel.checkCustomGiftVideoValid(path: String, liveData: SingleEventLiveData<Result2<Any?>>) {
    val result: Result2<Any?> = withContext(Dispatchers.IO) {
        val file = File(path)
        if (file.length() > CUSTOM_GIFT_VIDEO_MAX_BYTES) {
            return@withContext Result2.Failed(GiftCustomGiftSizeError())
        }
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
        if (duration > CUSTOM_GIFT_VIDEO_MAX_MILLIS) Result2.Failed(GiftCustomGiftDurationError()) else Result2.Success(path)
    }
    liveData.setLiveValue(result, true)
}

/** The gift's effect, downloaded (or found in the cache), as a local file path and its anim type. */
internal suspend fun GiftViewModel.getGiftInfoEffectPath(giftInfo: GiftInfo, liveData: SingleEventLiveData<Result2<EffectResource>>) {
    val result = when (val download = giftManager.downloadGiftEffect(giftInfo, TaskPriority.HIGH)) {
        is Result2.Success -> Result2.Success(EffectResource(download.data.effectFile.use().orEmpty(), download.data.animType))
        is Result2.Failed -> Result2.Failed(download.error)
    }
    liveData.setLiveValue(result, true)
}

internal suspend fun GiftViewModel.buyUpdateCustomGiftNum(num: Long, liveData: SingleEventLiveData<Result2<Any?>>) {
    val result: Result2<Any?> = when (val ret = giftManager.buyUpdateCustomGiftNum(num)) {
        is Result2.Success -> ret
        is Result2.Failed -> Result2.Failed(mapServerError(ret.error))
    }
    liveData.setLiveValue(result, true)
}

internal suspend fun GiftViewModel.getNormalMp4GiftSize(liveData: SingleEventLiveData<VideoSize>, path: String, width: Int, height: Int) {
    val size = withContext(Dispatchers.IO) { giftManager.getVideoSize(width, height, path) }
    liveData.setLiveValue(size, true)
}
