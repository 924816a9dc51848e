package com.lanlatix.weparty.imageselect.util

import android.media.MediaMetadataRetriever
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

/**
 * Brings the video at path down to bitrate (kbps). A video already at or under it is returned as
 * it is (same path, its own size). This build has no video encoder, so a larger video answers
 * Failed and the caller keeps the original file.
 */
suspend fun compressVideo(bitrate: Int, path: String): Result2<CompressResult> {
    return withContext(Dispatcher.getThreadPoolDispatcher()) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            val sourceBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull() ?: 0L
            if (width <= 0 || height <= 0) {
                Result2.Failed(DownloadError("not a video: $path"))
            } else if (sourceBitrate in 1..bitrate * 1000L) {
                Result2.Success(CompressResult(path, width, height))
            } else {
                Result2.Failed(DownloadError("no video encoder for $path"))
            }
        } catch (e: Exception) {
            Result2.Failed(DownloadError("compress failed: $path", exception = e))
        } finally {
            retriever.release()
        }
    }
}
