package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.FileOutputStream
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
     * Pixel width and height of the image file at path, read from its header without decoding;
     * (0, 0) when the file is missing or not an image.
     */
    @JvmStatic
    fun getImageSize(path: String?): android.util.Pair<Int, Int> {
        if (path.isNullOrEmpty()) return android.util.Pair(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return android.util.Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /**
     * Decodes an image given as a local path or as a content:// / file:// uri string; null when it
     * can't be read or decoded.
     */
    @JvmStatic
    fun decodeFromUri(pathOrUri: String?): Bitmap? {
        if (pathOrUri.isNullOrEmpty()) return null
        return try {
            if (pathOrUri.startsWith("content://") || pathOrUri.startsWith("file://")) {
                AppManager.appContext.contentResolver.openInputStream(Uri.parse(pathOrUri))?.use {
                    BitmapFactory.decodeStream(it)
                }
            } else {
                BitmapFactory.decodeFile(pathOrUri)
            }
        } catch (e: Exception) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * Decodes the file at path subsampled by inSampleSize, then scales it so that one side is
     * exactly size px, keeping the aspect ratio: side 0 fits the width, side 1 the height.
     * Null when the file can't be decoded.
     */
    @JvmStatic
    fun decodeSampled(path: String, side: Int, size: Int, inSampleSize: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { this.inSampleSize = maxOf(1, inSampleSize) }
        val decoded = BitmapFactory.decodeFile(path, options) ?: return null
        val current = if (side == 0) decoded.width else decoded.height
        if (current <= 0 || size <= 0 || current == size) return decoded
        val scale = size.toFloat() / current
        val width = maxOf(1, (decoded.width * scale).toInt())
        val height = maxOf(1, (decoded.height * scale).toInt())
        val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
        if (scaled !== decoded) decoded.recycle()
        return scaled
    }

    /**
     * Writes the bitmap to path as a JPEG of quality 100; false when the file can't be written.
     */
    @JvmStatic
    fun saveJpeg(bitmap: Bitmap, path: String): Boolean {
        return try {
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            false
        }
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
