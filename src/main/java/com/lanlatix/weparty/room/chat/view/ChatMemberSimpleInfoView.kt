/*
 * A ConstraintLayout that shows a compact member avatar. It inflates its layout, checks that the
 * required children exist, wraps them in a UserAvatarBinding2 exposed as binding, and sends avatar
 * taps through a listener object.
 */
package com.lanlatix.weparty.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.UserAvatarBinding2
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.room.R

class ChatMemberSimpleInfoView(context: Context, attrs:AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: UserAvatarBinding2

    /**
     * Everything is built here, so a failed lookup throws while the view is being constructed.
     */
    init {
        val  conView =  LayoutInflater.from(context)
            .inflate(getLayoutT(), this, false)
            addView(conView)
        // Each lookup throws a NullPointerException naming the missing resource ID.
        val avatarView = conView.findViewById<AvatarView>(R.id.avatar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(conView.resources.getResourceName(R.id.avatar)))
        // Only checked for presence; this child is not part of the binding.
        conView.findViewById<ConstraintLayout>(R.id.cl_medal)
            ?: throw NullPointerException("Missing required view with ID: ".plus(conView.resources.getResourceName(R.id.cl_medal)))
        val ivOfficial = conView.findViewById<AppCompatImageView>(R.id.iv_official)
            ?: throw NullPointerException("Missing required view with ID: ".plus(conView.resources.getResourceName(R.id.iv_official)))
        val ivVipMedal = conView.findViewById<NetworkImageView>(R.id.iv_vip_medal)
            ?: throw NullPointerException("Missing required view with ID: ".plus(conView.resources.getResourceName(R.id.iv_vip_medal)))
        val level_view = conView.findViewById<UserLevelView>(R.id.level_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(conView.resources.getResourceName(R.id.level_view)))

        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = UserAvatarBinding2(conView as ConstraintLayout, avatarView,ivOfficial,ivVipMedal, level_view)
        initListeners()
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this null is
     * assigned after the init block has already set up the listener.
     */
    var avatarClick: (() -> Unit)? = null

    private fun initListeners() {
        binding.avatarView.setOnClickListener(ChatMemberSimpleInfoClickListener(simpleInfoView = this))
    }

    private fun getLayoutT(): Int {
        return R.layout.layout_chat_user_simple_info
    }

}
