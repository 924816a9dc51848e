package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what a view shows as an image file: ViewShotSaver.with(view).path(dir).filename(name)
 * .delay(ms).suffix(".png").save() waits [delay] ms (for the view to finish drawing), draws the view
 * into a bitmap on the main thread and writes it to dir/name+suffix (PNG, or JPEG for .jpg/.jpeg).
 * save() answers the file's path, or null when the view has no size or the file can't be written.
 */
class ViewShotSaver private constructor(private val view: View) {
    private var dir = ""
    private var name = "shot"
    private var delayMillis = 0L
    private var suffix = ".png"

    fun path(dir: String) = apply { this.dir = dir }

    fun filename(name: String) = apply { this.name = name }

    fun delay(millis: Long) = apply { this.delayMillis = millis }

    fun suffix(suffix: String) = apply { this.suffix = suffix }

    suspend fun save(): String? {
        if (delayMillis > 0) delay(delayMillis)
        val bitmap = withContext(Dispatchers.Main) {
            if (view.width <= 0 || view.height <= 0) return@withContext null
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        } ?: return null
        return withContext(Dispatchers.IO) {
            try {
                val file = File(dir, name + suffix)
                file.parentFile?.mkdirs()
                val format = if (suffix.endsWith(".jpg", true) || suffix.endsWith(".jpeg", true)) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                file.path
            } catch (e: java.io.IOException) {
                null
            } finally {
                bitmap.recycle()
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(view: View) = ViewShotSaver(view)
    }
}
