/*
 * Downloads an image over HTTP GET on whichever thread runs this task and decodes it with
 * BitmapFactory. It then reports the bitmap, or the exception, to the callback together with
 * forKey.
 */
package app.svga.remote

import android.graphics.BitmapFactory
import com.opensource.svgaplayer.SVGADynamicEntity.BitmapLoadCallback
import java.net.HttpURLConnection
import java.net.URL

internal class BitmapDecodeTask(
    val callback: BitmapLoadCallback,
    val url: String,
    val forKey: String
) : Runnable {
    override fun run() {
        val connection = (try { URL(url).openConnection() } catch (e: Exception) { callback.onLoadFailure(e, forKey); return }) as? HttpURLConnection ?: return
        try {
            connection.connectTimeout = 20000 //连接超时：20秒
            connection.requestMethod = "GET"
            connection.connect()
            connection.inputStream.use {
                // A null decode result means the bytes were not a decodable image, so it is
                // reported as a failure instead of a success.
                BitmapFactory.decodeStream(it)?.run {
                    callback.onLoadSuccess(this, forKey)
                } ?: callback.onLoadFailure(java.lang.IllegalStateException("decode failed for unknown reason"), forKey)
            }
        } catch (ignored: Exception) {
            callback.onLoadFailure(ignored, forKey)
        } finally {
            try {
                connection.disconnect()
            } catch (ignored: Throwable) {
            }
        }
    }
}
