package com.lanlatix.weparty.imageselect.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppManager
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Fits the image at path into maxWidth x maxHeight and maxSize KB. An image already within all
 * three is returned as it is (same path); otherwise a scaled JPEG at the given quality is written
 * to the cache folder and its path returned.
 */
suspend fun compressImage(path: String, maxWidth: Int, maxHeight: Int, maxSize: Int, quality: Int): Result2<CompressResult> {
    return withContext(Dispatcher.getThreadPoolDispatcher()) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val width = bounds.outWidth
        val height = bounds.outHeight
        if (width <= 0 || height <= 0) {
            return@withContext Result2.Failed(DownloadError("not an image: $path"))
        }
        if (width <= maxWidth && height <= maxHeight && File(path).length() <= maxSize * 1024L) {
            return@withContext Result2.Success(CompressResult(path, width, height))
        }
        val scale = minOf(1f, maxWidth.toFloat() / width, maxHeight.toFloat() / height)
        var sample = 1
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return@withContext Result2.Failed(DownloadError("decode failed: $path"))
        val targetWidth = maxOf(1, (width * scale).toInt())
        val targetHeight = maxOf(1, (height * scale).toInt())
        val bitmap = if (decoded.width == targetWidth && decoded.height == targetHeight) decoded
        else Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true)
        val file = File(AppManager.appContext.cacheDir, "${System.currentTimeMillis()}_compress.jpg")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            Result2.Success(CompressResult(file.absolutePath, bitmap.width, bitmap.height))
        } catch (e: Exception) {
            Result2.Failed(DownloadError("compress failed: $path", exception = e))
        } finally {
            if (bitmap !== decoded) decoded.recycle()
            bitmap.recycle()
        }
    }
}

@JvmName("compressImageOf")
suspend fun String.compressImage(maxWidth: Int, maxHeight: Int, maxSize: Int, quality: Int): Result2<CompressResult> =
    compressImage(this, maxWidth, maxHeight, maxSize, quality)
