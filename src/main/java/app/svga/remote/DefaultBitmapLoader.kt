/*
 * Queues a BitmapDecodeTask on the shared network executor, so loadBitmap returns at once and the
 * callback fires later on a pool thread.
 */
package app.svga.remote

import com.opensource.svgaplayer.SVGADynamicEntity.BitmapLoadCallback
import com.opensource.svgaplayer.control.SVGAManager

/**
 * 值图拉取实现
 */
internal class DefaultBitmapLoader : BitmapLoader {
    override fun loadBitmap(callback: BitmapLoadCallback, url: String, forKey: String) {
        SVGAManager.svgaExecutors.networkExecutor.value.execute(
            BitmapDecodeTask(
                callback,
                url,
                forKey
            )
        )
    }
}
