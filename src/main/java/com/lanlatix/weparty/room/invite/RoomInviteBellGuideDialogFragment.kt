/*
 * Shows a guide dialog with a sample invite card filled from the current user's name and avatar
 * and the owner id. The card's three layers pop in one after another, and a tap anywhere on the
 * root dismisses it. initViews fills the card before it starts the animations.
 * resetWindowAttributes sizes the window to 90% of the screen height, over a transparent
 * background with dimming behind it.
 */
package com.lanlatix.weparty.room.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.DialogNewRoomInviteGuideBinding
import resource.ResourceUtils as StringResources

class RoomInviteBellGuideDialogFragment : BaseDialogFragment(R.layout.dialog_new_room_invite_guide) {

    /**
     * This is computed once, when the fragment is built. For example, a 2000 px screen gives 1800,
     * and toInt truncates any fraction.
     */
    private val dialogHeight = (ScreenUtil.getScreenHeight() * 0.9).toInt()
    private val binding by viewBinding(DialogNewRoomInviteGuideBinding::bind)

    private fun initGuideHeadlineData() {
        val selfInfo = ProfileModule.getSelfInfo()
        // Fallback values keep the card filled when there is no self info or no owner id.
        val userName = selfInfo?.name ?: "xxx"
        val roomId = RoomModule.getOwnerId()?.toString() ?: "0"
        val avatarUrl = selfInfo?.url ?: ""

        binding.card2InvitedBellGuideTipLayout.apply {
            // A marquee TextView only scrolls while it is selected.
            this.binding.marqueeText.isSelected = true
            this.binding.labelText.text = StringResources.string(
                com.lanlatix.weparty.R.string.game_rocket_headline_title,
                roomId
            )
            this.binding.marqueeText.text = StringResources.string(
                R.string.room_invite_bell_inviting_you,
                userName.formatName()
            )
            this.binding.ivAvatar.setImageUrl(avatarUrl)
        }
    }

    private fun startAnimation(view: View, delay: Long) {
        // Starting at zero scale and zero alpha keeps the view hidden during startDelay, before
        // the set begins.
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        )
        animatorSet.startDelay = delay
        animatorSet.start()
    }

    override fun initViews() {
        super.initViews()
        initGuideHeadlineData()
        binding.apply {
            // The 100 ms steps make the layers appear in order: layer1 at 0 ms, layer2 at 100 ms,
            // layer3 at 200 ms.
            startAnimation(layer1, 0)
            startAnimation(layer2, 100)
            startAnimation(layer3, 200)

            root.setOnClickListener { dismiss() }
            titleTv.apply {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isSelected = true
                // A value of -1 makes the marquee repeat without end.
                marqueeRepeatLimit = -1
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width fills the screen, while the height is held at dialogHeight.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.6f
        }
    }
}
