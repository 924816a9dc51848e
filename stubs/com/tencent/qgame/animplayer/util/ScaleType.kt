// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry).
package com.tencent.qgame.animplayer.util

import android.widget.ImageView

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP;

    companion object {
        /** The matching player scale type, or null for an ImageView type the player lacks. */
        fun getScaleTypeBy(scaleType: ImageView.ScaleType?): ScaleType? = when (scaleType) {
            ImageView.ScaleType.FIT_XY -> FIT_XY
            ImageView.ScaleType.FIT_CENTER -> FIT_CENTER
            ImageView.ScaleType.CENTER_CROP -> CENTER_CROP
            else -> null
        }
    }
}
