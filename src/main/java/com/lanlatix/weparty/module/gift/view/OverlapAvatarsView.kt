/*
 * A ConstraintLayout that inflates its overlapping-avatar layout into itself on construction and
 * keeps up to three avatar entries.
 */
package com.lanlatix.weparty.module.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.GiftLayoutOverlapAvatarsBinding

// 显示最多三个头像重叠的样式
class OverlapAvatarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    val binding: GiftLayoutOverlapAvatarsBinding =
        GiftLayoutOverlapAvatarsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts as three null slots.
     */
    val avatars = arrayListOf<String?>(null, null, null)
}
