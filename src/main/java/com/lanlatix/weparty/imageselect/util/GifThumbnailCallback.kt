/*
 * Takes the result of an image fetch, renders frame 0 of an animated image to a JPEG file under
 * defaultSpPath, and resumes the waiting coroutine with that file's absolute path or with a
 * failure. Each resume is guarded by cont.isActive, so a cancelled caller is never resumed. When
 * the caller is cancelled after the file is written, the file is deleted instead of being
 * returned. The fetched image reference is closed and any saved bitmap is recycled in the outer
 * finally, whichever path is taken.
 */
package com.lanlatix.weparty.imageselect.util

import android.graphics.Bitmap
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.storage.file.defaultSpPath
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.ImageUtils
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.common.references.CloseableReference as CloseableRef
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableImage as ImageResource
import applog.Logger
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume

class GifThumbnailCallback(
    private val cont: CancellableContinuation<Result2<String>>,
    private val url: String
) : BaseDataSubscriber<CloseableRef<ImageResource>>() {
    /**
     * The fetch itself failed, so the error is logged and the caller is resumed with a "fetch
     * fail" error.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableRef<ImageResource>>) {
        Logger.e("tag_image_select_util", "getGifThumbnail, onFailureImpl fail url:$url", null)
        if (cont.isActive) {
            cont.resume(Result2.Failed(DownloadError("fetch fail")))
        }
    }

    override fun onNewResultImpl(dataSource: DataSource<CloseableRef<ImageResource>>) {
        val closeableRef = dataSource.result
        var bitmap: Bitmap? = null
        try {
            // A data source that is not yet finished is treated as a failure too, as are a null
            // reference and one that is already closed.
            if (!dataSource.isFinished || closeableRef == null || !closeableRef.isValid) {
                if (cont.isActive) {
                    cont.resume(Result2.Failed(DownloadError("dataSource invalid")))
                }
                return
            }
            val closeableImage = closeableRef.get()
            // Only animated images are accepted, so a static decoded image resumes the caller with
            // "type error".
            if (closeableImage !is CloseableAnimatedImage) {
                if (cont.isActive) {
                    cont.resume(Result2.Failed(DownloadError("type error")))
                }
                return
            }
            // The file name is built from the current time in milliseconds, placed before a fixed
            // suffix.
            val file = File(defaultSpPath, "${System.currentTimeMillis()}_gif_thumbnail.jpg")
            val animatedDrawableFrameInfo = closeableImage.image
            // When there is no first frame, no file is written and a failure is returned.
            val pair = animatedDrawableFrameInfo?.getFrame(0)
            if (pair == null) {
                if (cont.isActive) {
                    cont.resume(Result2.Failed(DownloadError("no frame")))
                }
                return
            }
            // The inner finally disposes the frame even if rendering or saving throws; that
            // exception then reaches the outer catch.
            try {
                val frameBitmap = pair.renderToBitmap()
                ImageUtils.saveJpeg(frameBitmap, file.absolutePath)
                // The bitmap is assigned only after the save succeeds, so the outer finally
                // recycles it.
                bitmap = frameBitmap
            } finally {
                pair.dispose()
            }
            val result = file.absolutePath
            // If the caller was cancelled meanwhile, no one receives the path, so the file is
            // removed.
            if (cont.isActive) {
                cont.resume(Result2.Success(result))
            } else {
                FileUtils2.deletePath(result)
            }
        } catch (e: Exception) {
            Logger.e(
                "tag_image_select_util",
                "getGifThumbnail, onNewResultImpl fail url:$url, error:$e",
                null
            )
            if (cont.isActive) {
                // A null exception message becomes an empty error string.
                cont.resume(Result2.Failed(DownloadError(e.message ?: "")))
            }
        } finally {
            // The reference may be null here, when the data source had no result.
            CloseableRef.closeSafely(closeableRef)
            bitmap?.recycle()
        }
    }
}
