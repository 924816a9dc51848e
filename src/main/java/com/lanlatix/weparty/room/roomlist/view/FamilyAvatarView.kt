/*
 * Shows a family avatar in a bordered ConstraintLayout that stays invisible from inflation until
 * setImageUrl gets a valid family id, then applies the image, the shape and the border.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import roombinding.LayoutFamilyAvatarBinding
import validation.isValid

class FamilyAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view and attached, then hidden at once so no empty frame shows before
     * data arrives.
     */
    val binding = LayoutFamilyAvatarBinding.inflate(LayoutInflater.from(context), this, true).apply {
        root.visibility = INVISIBLE
    }

    fun setImageUrl(url: String?, familyId: Long?, borderResId: Int = R.drawable.bg_room_family_avatar_border, isAsCircle: Boolean = true) {
        // This only ever makes the view visible: when isValid is false, the current visibility is
        // left unchanged.
        if (familyId.isValid()) {
            // 家族头像数据返回之前保持不可见
            binding.root.visibility = VISIBLE
        }
        binding.ivFamilyAvatar.apply {
            setIsAsCircle(isAsCircle)
            setImageUrl(url)
        }
        // The border is applied on every call, whatever the id.
        binding.root.setBackgroundResource(borderResId)
    }
}
