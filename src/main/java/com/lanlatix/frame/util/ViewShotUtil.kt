/*
 * Captures a view into a bitmap and writes it as a PNG or JPEG file in a directory. Callers set
 * the fields first: view or bitmap, path, fileName, extension, quality, and the width bounds. They
 * then call save. For a SurfaceView, save first fills bitmap through PixelCopy on a background
 * HandlerThread. saveToFile then uses that bitmap or draws the view, and compressBitmap scales,
 * encodes and recycles it. The lateinit fileName and extension must be assigned before a save
 * reaches the file step.
 */
package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewShotUtil {
    var view: View? = null
    var bitmap: Bitmap? = null
    /**
     * Includes the dot; only ".png" selects PNG and any other value gives JPEG, and it is appended
     * directly to fileName.
     */
    lateinit var extension: String
    lateinit var fileName: String
    /**
     * Width bounds used by compressBitmap, which scales a narrower bitmap up to minWidth or a
     * wider one down to maxWidth while keeping its aspect ratio.
     */
    var maxWidth = 0
    var minWidth = 0
    var quality = 0
    var path: String? = null

    fun compressBitmap(bitmap: Bitmap, stream: BufferedOutputStream) {
        var target = bitmap
        // minWidth is tested first and at most one branch runs. For example, a 1000x500 bitmap
        // with maxWidth 800 has ratio 0.5 and is scaled to 800x400.
        when {
            target.width < minWidth -> {
                val ratio = 1f * target.height / target.width
                val targetWidth = minWidth
                val targetHeight = (ratio * minWidth).toInt()
                target = Bitmap.createScaledBitmap(target, targetWidth, targetHeight, true)
            }
            target.width > maxWidth -> {
                val ratio = 1f * target.height / target.width
                val targetWidth = maxWidth
                val targetHeight = (ratio * maxWidth).toInt()
                target = Bitmap.createScaledBitmap(target, targetWidth, targetHeight, true)
            }
        }
        try {
            val compressFormat =
                if (extension == ".png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // PNG is lossless and ignores quality; for JPEG, quality sets the compression level.
            target.compress(compressFormat, quality, stream)
        } finally {
            // Whatever target is gets recycled, either the scaled copy or the passed bitmap
            // itself, so the caller must not draw that bitmap afterwards.
            target.recycle()
        }
    }

    // Writes the bitmap to a file and resumes at once with its path, or null on failure
    suspend fun saveToFile(): String? = suspendCancellableCoroutine { continuation ->
        val result: String? = run write@{
            // A null or empty path returns null before any bitmap is captured.
            if (path == null || path!!.isEmpty()) {
                return@write null
            }
            val dir = File(path!!)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, "$fileName$extension")
            val absolutePath = file.path
            // A bitmap already stored in the field, for example by save for a SurfaceView, wins
            // over drawing the view.
            var tsBitmap = bitmap
            if (tsBitmap == null) {
                when (val target = view) {
                    is TextureView -> {
                        // getBitmap may return null when the texture is not ready, and then
                        // nothing is written.
                        tsBitmap = target.bitmap
                        if (tsBitmap != null) {
                            val canvas = Canvas(tsBitmap)
                            target.draw(canvas)
                            canvas.setBitmap(null)
                        }
                        bitmap = tsBitmap
                    }
                    else -> {
                        if (target != null) {
                            // Drawn at the view's current width and height into an ARGB_8888
                            // bitmap.
                            tsBitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(tsBitmap)
                            target.draw(canvas)
                            canvas.setBitmap(null)
                            bitmap = tsBitmap
                        }
                    }
                }
            }
            // The field keeps the bitmap after it is recycled below, so a second call on the same
            // instance reaches this check with a recycled bitmap and returns null.
            if (tsBitmap != null && !tsBitmap.isRecycled) {
                try {
                    BufferedOutputStream(
                        FileOutputStream(file)
                    ).use { stream ->
                        compressBitmap(
                            tsBitmap,
                            stream
                        )
                    }
                } catch (e: Exception) {
                    e.message
                    // Any failure while opening or writing the file yields null.
                    return@write null
                } finally {
                    tsBitmap.recycle()
                }
                return@write absolutePath
            }
            null
        }
        // Resumes in the same block, so the suspend call completes without actually suspending.
        continuation.resume(result)
    }

    suspend fun save(): String? {
        when (val target = view) {
            is SurfaceView -> {
                // Suspends until PixelCopyListener resumes. On a failed copy the field becomes
                // null, and saveToFile then draws the SurfaceView through the generic View.draw
                // branch.
                bitmap = suspendCancellableCoroutine { continuation ->
                    val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
                    val handlerThread = HandlerThread(ViewShotUtil::class.java.simpleName)
                    handlerThread.start()
                    // PixelCopy exists only from API 24; older versions quit the started thread and
                    // resume with null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        PixelCopy.request(
                            target,
                            bitmap,
                            PixelCopyListener(continuation, bitmap, handlerThread),
                            Handler(handlerThread.looper)
                        )
                    } else {
                        Log.e("ViewShot", "Saving an image of a SurfaceView is only supported for API 24 and above")
                        handlerThread.quit()
                        continuation.resume(null)
                    }
                }
            }
        }

        return saveToFile()
    }
}
