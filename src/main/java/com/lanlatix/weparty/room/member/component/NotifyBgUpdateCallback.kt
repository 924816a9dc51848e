/*
 * Applies a sampled color, and an optional bitmap, to the filling view. It then picks a title text
 * color from the color's luminance and sets comp.bgNeedsUpdate, which ends the pre-draw scan.
 */
package com.lanlatix.weparty.room.member.component

import android.graphics.Bitmap
import android.graphics.Color
import com.lanlatix.weparty.R
import com.lanlatix.weparty.util.ColorUtil
import resext.asColor
import app.ui.visibility.ViewAddRequest
import app.ui.visibility.show

internal class NotifyBgUpdateCallback(
        private val comp: BackgroundStyleComp
) : (Pair<Int, Bitmap?>) -> Unit {
    override fun invoke(result: Pair<Int, Bitmap?>) {//只有透明色的时候，不需要更改背景
        // Leaving the flag false here lets scanning continue. The unused bitmap is recycled.
        if (Color.alpha(result.first) == 0 || !ViewAddRequest.canAdd(comp.lifecycleOwner)) {
            result.second?.recycle()
            return
        }
        val binding = comp.binding
        binding.vFilling.let {
            it.setBackgroundColor(result.first)
            result.second?.let { bitmap -> it.setImageBitmap(bitmap) }
            show(it)
            comp.memberListener?.let { listener ->
                val blendColor = ColorUtil.blendColor(result.first, null)
                // Weighted luminance on 0..1 channels. Gray 128 gives about 0.50, so the text is
                // dark. Gray 100 gives about 0.39, so the text is white.
                val lum = Color.red(blendColor) / 255f * 0.2126f + Color.green(blendColor) / 255f * 0.7152f + Color.blue(blendColor) / 255f * 0.0722f
                val fragment = listener.owner
                if (lum < 0.45) {
                    fragment.binding.tvTitle.setTextColor(R.color.white.asColor())
                } else {
                    fragment.binding.tvTitle.setTextColor(R.color.color_222222.asColor())
                }
            }
        }
        comp.bgNeedsUpdate = true
    }
}
