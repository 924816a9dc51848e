/*
 * Captures a view's current image as a Bitmap and hands it, or null, to a callback, choosing the
 * capture route by the view's runtime type. PAGImageView, TextureView and other views have their
 * bitmap produced on the shared thread-pool dispatcher, and the callback then runs back in the
 * caller's coroutine context. SurfaceView goes through PixelCopy: the copy result is delivered
 * through a Handler on the calling thread's Looper, while the shared CountDownLatch is awaited on
 * the pool.
 */
package com.lanlatix.weparty.util

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.tencent.libtcpag.PAGImageView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.withContext

suspend fun View.fetchBgBitmap(
    function: (Bitmap?) -> Unit
) {
    when (val view = this@fetchBgBitmap) {
        is PAGImageView -> {
            val bitmap = withContext(Dispatcher.getThreadPoolDispatcher()) {
                view.pagBitmap()
            }
            function.invoke(bitmap)
        }

        is TextureView -> {
            val bitmap = withContext(Dispatcher.getThreadPoolDispatcher()) {
                view.textureBitmap()
            }
            function.invoke(bitmap)
        }

        is SurfaceView -> {
            // Bitmap.createBitmap rejects a zero width or height, and PixelCopy needs API 24 (N),
            // so either case reports null at once.
            if (view.width == 0 || view.height == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                function.invoke(null)
                return
            }
            try {
                // This is the calling thread's Looper. A thread without one cannot host the
                // Handler, so the callback gets null.
                val mainLooper = Looper.myLooper()
                if (mainLooper == null) {
                    function.invoke(null)
                    return
                }
                val bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
                // holds the cpu thread to block until copy is finished
                val latch = CountDownLatch(1)
                val handler = Handler(mainLooper)

                PixelCopy.request(
                    view,
                    bitmap,
                    PixelCopyCallback(function, view, bitmap, latch),
                    handler
                )
                // The wait runs on the pool because blocking the calling thread would stop its
                // Looper from running the PixelCopy callback posted to the handler.
                withContext(Dispatcher.getThreadPoolDispatcher()) {
                    awaitPixelCopy(latch, view)
                }
            } catch (e: Exception) {
                Logger.error(
                    "BitmapUtil",
                    "fetchBgBitmap, error:$e, view:$view",
                    null
                )
                function.invoke(null)
            }
            return
        }

        else -> {
            val bitmap = withContext(Dispatcher.getThreadPoolDispatcher()) {
                fallbackBitmap()
            }
            function.invoke(bitmap)
        }
    }

}
