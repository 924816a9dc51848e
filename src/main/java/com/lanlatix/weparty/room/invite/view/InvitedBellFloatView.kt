/*
 * Shows the invite-bell banner as a floating window. onCreate fills the headline view from the
 * invite data and creates a BellCountdownTimer that writes into that view. It then slides the
 * banner in from the screen edge and hands off to InvitedBellStartRunnable. onDestroy cancels the
 * timer and any running animation, then fires onSelfRemovedCallback once and clears it.
 */
package com.lanlatix.weparty.room.invite.view

import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.R
import app.bonus.typed.TypedItem
import app.invite.InviteBellHeadline as BellHeadlineFloatData
import app.common.base.lazyNone
import resource.ResourceUtils

class InvitedBellFloatView(val headlineFloatData: TypedItem) : BaseFloatView(headlineFloatData) {

    /**
     * Replaced in onCreate after any earlier timer is cancelled, and cancelled again in onDestroy.
     */
    var countdownTimer: CountDownTimer? = null

    /** Runs once the banner has left the window, so the manager can show the next queued one. */
    var onSelfRemovedCallback: (() -> Unit)? = null

    /**
     * Built on first access; BellCountdownTimer reaches it through this internal property to
     * update the countdown.
     */
    internal val headlineView by lazyNone { InvitedBellHeadlineLayout(context, null) }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams().apply {
            width = ScreenUtil.getScreenWidth()
            height = ScreenUtil.dpToPx(98)
            format = PixelFormat.TRANSLUCENT
            // Not focusable and not touch modal, so touches outside the banner pass to the windows
            // behind it.
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = ScreenUtil.dpToPx(32)
        }
        return layoutParams
    }

    override fun onCreate() {
        super.onCreate()
        setContentView(headlineView)
        // Data of any other type returns here, leaving the content unfilled, with no timer and no
        // slide-in.
        val bellFloatData = headlineFloatData as? BellHeadlineFloatData ?: return
        val headlineData = bellFloatData.inviteBellHeadlineData
        isVisible = AccountModule.isLoggedIn()
        headlineView.binding.apply {
            // A TextView marquee only scrolls while the view is selected.
            marqueeText.isSelected = true
            labelText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.game_rocket_headline_title, headlineData.roomId)
            marqueeText.text = ResourceUtils.getString(R.string.room_invite_bell_inviting_you, headlineData.nickName.formatName())
            ivAvatar.setImageUrl(headlineData.avatar)
            val listener = InvitedBellClickListener(headlineData)
            root.setOnClickListener(listener)
        }
        countdownTimer?.cancel()
        countdownTimer = BellCountdownTimer(this)
        // Slide in from the screen edge on the reading-direction side
        val screenWidth = ScreenUtil.getScreenWidth().toFloat()
        val startTranslation = if (ScreenUtil.isRtlLanguage()) {
            -screenWidth
        } else {
            screenWidth
        }
        // Example: in a left-to-right layout on a 1080 px screen, the banner starts at 1080 and
        // animates to 0 in 300 ms.
        translationX = startTranslation
        animate().translationX(0F).setDuration(300L).withEndAction(InvitedBellStartRunnable(this, startTranslation)).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
        animate().cancel()
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }
}
