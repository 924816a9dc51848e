package com.lanlatix.weparty.module.skin.data

import androidx.annotation.Keep

/**
 * 皮肤颜色风格
 * @param style 风格取值,1=深色、0=浅色
 */
@Keep
enum class SkinColorStyle(val style: Int) {
    /**
     * The style values are fixed integers, with 1 for dark and 0 for light, so ordinal order must
     * not be relied on.
     */
    DARK(1),
    LIGHT(0)
}
