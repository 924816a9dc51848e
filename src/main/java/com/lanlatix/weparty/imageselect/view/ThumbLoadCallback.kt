/*
 * Applies a loaded video cover bitmap to a recycled video item holder, fading it in over the image
 * that is currently shown. Results for a URL the holder no longer shows are dropped.
 */
package com.lanlatix.weparty.imageselect.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable

internal class ThumbLoadCallback(
    private val url: String,
    private val holder: VideoItemViewBinder.VideoItemViewHolder
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // 只处理当前封面url的加载结果
        if (this.url != holder.coverUri) return

        // With no bitmap, the URL is loaded again through the image view's setImageUrl.
        if (bitmap != null) {
            with(holder.binding.coverIv) {
                // An empty view gets a transparent first layer, so the transition always has two
                // layers.
                val originalDrawable = drawable ?: ColorDrawable(Color.TRANSPARENT)
                val toDrawable = BitmapDrawable(resources, bitmap)
                val transitionDrawable =
                    TransitionDrawable(arrayOf(originalDrawable, toDrawable))
                setImageDrawable(transitionDrawable)
                // Cross-fades from the old image to the new one over 300 ms.
                transitionDrawable.startTransition(300)
            }
        } else {
            holder.binding.coverIv.setImageUrl(url)
        }
    }
}
