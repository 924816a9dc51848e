/*
 * A NetworkImageView that, on construction, turns on circular rounding and sets the default avatar
 * drawable as its placeholder, so callers only supply a URL.
 */
package com.lanlatix.frame.commonui.fresco

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R

/**
 * 圆形头像，默认显示为圆形并带默认头像图
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {

    init {
        this.setIsAsCircle(true)
        this.setDefaultImageResId(R.drawable.common_default_avatar_ic)
    }
}
