package com.lanlatix.frame.util

import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

object ImageUtils {
    /**
     * file:// uri of a local path; null for an empty path.
     */
    @JvmStatic
    fun getFileUri(path: String?): Uri? {
        if (path.isNullOrEmpty()) return null
        return Uri.fromFile(File(path))
    }

    /**
     * Width and height of a local video; null for what the file does not tell.
     */
    @JvmStatic
    fun getVideoSize(path: String): Pair<Int?, Int?> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
            width to height
        } catch (e: Exception) {
            null to null
        } finally {
            retriever.release()
        }
    }
}
