/*
 * Hosts one entering-user banner inside a FrameLayout. setData either takes the holder from cache
 * or builds it. It swaps that holder's root view in only when it differs from the current one,
 * then binds the data. Detaching clears the cache and the current holder, so the next setData
 * builds a fresh one.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.room2.RoomUserEnterAttr
import com.lanlatix.weparty.module.room.data.RoomMemberWelnoNiaStyleType

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt: Int = 0
) : FrameLayout(context, attributeSet, defInt) {

    val cache = LinkedHashMap<Any, Any>()
    var binding: BaseWelnoNiaHolder<out ViewBinding>? = null
    var styleType: RoomMemberWelnoNiaStyleType? = null

    /**
     * Shows the entering user of [userEnterAttr] with [content] in the banner; the banner's holder
     * is made once and kept in [cache].
     */
    fun setData(userEnterAttr: RoomUserEnterAttr, content: String) {
        val holder = cache[UserEnterBannerHolder::class.java] as? UserEnterBannerHolder
            ?: UserEnterBannerHolder(context).also {
                it.binding = it.createBinding()
                cache[UserEnterBannerHolder::class.java] = it
            }
        // This is an identity check. Views are removed and re-added only when a different holder
        // takes over, so repeated calls just rebind.
        if (binding !== holder) {
            removeAllViews()
            addView(holder.getBinding().root)
            binding = holder
        }
        holder.bind(userEnterAttr, content)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cache.clear()
        binding = null
        styleType = null
    }
}
