package app.svga.remote

import com.opensource.svgaplayer.S55ss5ssS_2.sss55SSsS5
import com.opensource.svgaplayer.control.SVGAManager

/**
 * 值图拉取实现
 */
internal class DefaultBitmapLoader : BitmapLoader {
    /**
     * Returns at once; the result or the failure reaches the callback later, on the executor
     * thread.
     */
    override fun loadBitmap(callback: sss55SSsS5, url: String, forKey: String) {
        SVGAManager.SSSsS().Ss55sSsSs.value.execute(
            BitmapDecodeTask(
                callback,
                url,
                forKey
            )
        )
    }
}
