/*
 * An image view that draws its network image as a circle and sets a default avatar drawable as its
 * default image.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.view.NetworkImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NetworkImageView(context, attrs, defStyle) {

    init {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.common_default_avatar_ic)
    }

}
