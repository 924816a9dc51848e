/*
 * Inflates a couple-avatar layout into this ConstraintLayout and fills it from a CoupleUserInfo.
 * The name view and avatar image always receive the uid and avatar URL, while the avatar and its
 * frame are shown only when the uid passes validation.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.databinding.ViewStarCpAvatarBinding
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.room.R
import app.ui.visibility.hide
import app.ui.visibility.show
import validation.UidValidator

class StarCPAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: ViewStarCpAvatarBinding

    init {
        binding = ViewStarCpAvatarBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.view_star_cp_avatar, this, false
            ).also {
                // The layout is inflated with attachToRoot false and then added explicitly, so the
                // binding wraps the layout's own root view.
                addView(it)
            }
        )
    }

    fun bindCoupleUser(coupleUserInfo: CoupleUserInfo) = with(binding) {
        tvCpStartName.setUser(coupleUserInfo.uid)
        avCpStart.setImageUrl(coupleUserInfo.avatar)

        if (UidValidator.isValid(coupleUserInfo.uid)) {
            avatarFrameStart.show()
            avCpStart.show()
        } else {
            avatarFrameStart.hide()
            avCpStart.hide()
        }
    }
}
