/*
 * Compresses the bitmap as JPEG at quality 100 into the stream opened for saveTo and reports
 * whether that succeeded. The bitmap is recycled on every path, so callers must not reuse it. The
 * write blocks the calling thread.
 */
package com.lanlatix.weparty.imageselect.clip

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import java.io.OutputStream

fun doSaveBitmapBlock(
    saveTo: Uri,
    clipedBitmap: Bitmap
): Boolean {
    val app: App = AppManager.appInstance
    val cr: ContentResolver = AppManager.appContext.contentResolver
    var os: OutputStream?
    try {
        os = cr.openOutputStream(saveTo)
        if (os == null)
        {
            clipedBitmap.recycle()
            return false
        }
        // use closes the stream even if compress throws, and compress's boolean becomes the
        // result.
        val compressed = os.use {
            clipedBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                it
            )
        }
        clipedBitmap.recycle()
        return compressed
    } catch (e: Exception) {
        clipedBitmap.recycle()
        return false
    }
}
