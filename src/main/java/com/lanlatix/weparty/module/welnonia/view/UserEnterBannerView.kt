package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import layoutbinding.LayoutBinding
import com.lanlatix.weparty.module.room.data.RoomMemberWelnoNiaStyleType

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt: Int = 0
) : FrameLayout(context, attributeSet, defInt) {

    val cache = LinkedHashMap<Any, Any>()
    var binding: BaseWelnoNiaHolder<out LayoutBinding>? = null
    var styleType: RoomMemberWelnoNiaStyleType? = null

    /**
     * Clearing the cache, holder and style on detach means a reattached view starts with no cached
     * holder or style.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cache.clear()
        binding = null
        styleType = null
    }
}
