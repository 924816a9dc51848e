/*
 * Produces JPEG thumbnail files on a thread-pool dispatcher and returns their absolute paths
 * wrapped in Result2. getGifThumbnail turns an asynchronous image-pipeline fetch into a suspend
 * call: it hands its continuation to GifThumbnailCallback, which renders the frame, writes the
 * file and resumes it. getVideoThumbnail takes a frame with MediaMetadataRetriever and compresses
 * it to a file itself. renderToBitmap is used by the GIF path to draw one animated frame into a
 * new bitmap.
 */
package com.lanlatix.weparty.imageselect.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.common.base.Result2
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.defaultSpPath
import com.lanlatix.frame.util.AppManager
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ioutil.CloseUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun getGifThumbnail(url: String): Result2<String> {
    return withContext(Dispatcher.getThreadPoolDispatcher()) {
        // Suspends until GifThumbnailCallback resumes the continuation with a path or a failure.
        suspendCancellableCoroutine { cont ->
            val callback = GifThumbnailCallback(cont, url)
            val imagePipeline = Fresco.getImagePipeline()
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            val dataSource = imagePipeline.fetchDecodedImage(
                imageRequest,
                AppManager.appContext,
                null,
                null,
                null
            )
            // Callbacks are delivered on the thread-pool executor, so the frame rendering and file
            // writing run off the main thread.
            dataSource.subscribe(callback, Dispatcher.getThreadPoolExecutor())
        }
    }
}

suspend fun getVideoThumbnail(path: String): Result2<String> {
    return withContext(Dispatcher.getThreadPoolDispatcher()) {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        // The exception is kept so the failure carries its cause; if no frame is returned without
        // an exception, a bare IOException is used instead.
        var exception: Exception? = null
        try {
            retriever.setDataSource(path)
            bitmap = retriever.frameAtTime
        } catch (e: Exception) {
            exception = e
        } finally {
            try {
                // Release runs in finally so the retriever is freed even when setDataSource
                // throws.
                retriever.release()
            } catch (e: RuntimeException) {
                // 忽略释放时的异常
            }
        }
        if (bitmap == null) {
            return@withContext Result2.Failed(CommonIOError(exception ?: IOException()))
        }
        val file = File(defaultSpPath, "${System.currentTimeMillis()}_video_thumbnail.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            Result2.Success(file.absolutePath)
        } catch (e: Exception) {
            Result2.Failed(CommonIOError(e))
        } finally {
            CloseUtils.closeQuietly(fos)
            // Recycling in finally frees the frame bitmap on both success and failure.
            bitmap?.recycle()
        }
    }
}

/**
 * The returned bitmap has the frame's own width and height, uses ARGB_8888, and is owned by the
 * caller, who must recycle it.
 */
fun AnimatedImageFrame.renderToBitmap(): Bitmap {
    val bitmap =
        Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
    renderFrame(
        width,
        height,
        bitmap
    )
    return bitmap
}
