/*
 * Contract for fetching a remote image and delivering it, tagged with forKey, through the
 * callback.
 */
package app.svga.remote

import com.opensource.svgaplayer.SVGADynamicEntity.BitmapLoadCallback

/**
 *
 * 值图拉取接口。
 *
 * - 负责从 URL 加载网络图片并将图片创建为一个 [android.graphics.Bitmap]。
 */
internal interface BitmapLoader {
    fun loadBitmap(callback: BitmapLoadCallback, url: String, forKey: String)
}
