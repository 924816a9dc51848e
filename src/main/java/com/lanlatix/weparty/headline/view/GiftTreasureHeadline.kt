/*
 * Shows a treasure gift headline with a seconds countdown measured from the time stored in the
 * notify's extraId. The init block inflates the layout and builds the binding by hand.
 * refreshCountdown recomputes remainingSeconds from the wall clock, updates the text and, while
 * time remains, posts countdownTask one second later. Attaching to a window starts the cycle, and
 * detaching removes any pending task. refreshCountdown does nothing while giftData is null.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import headline.ui.binding.AvatarHeadlineBinding
import kotlin.math.max
import ViewBindings.ViewFinder

class GiftTreasureHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs) {

    var giftData: TreasureGiftGlobalNotify? = null

    var remainingSeconds: Long = 0

    val binding: AvatarHeadlineBinding

    init {
        // Inflated without attaching so the root can be added explicitly and then passed to the
        // binding.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_gift_treasure_headline, this, false)
        addView(root)

        // Each required child is looked up in root; a missing one throws with the resource name of
        // its ID.
        val avatarIv = ViewFinder.findChildViewById(R.id.avatar_iv, root) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.avatar_iv)}")

        val btnGo = ViewFinder.findChildViewById(R.id.btn_go, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_go)}")

        val descTv = ViewFinder.findChildViewById(R.id.desc_tv, root) as AutoMarqueeTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.desc_tv)}")

        val headBg = ViewFinder.findChildViewById(R.id.head_bg, root) as WeAnimView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.head_bg)}")

        val packetIv = ViewFinder.findChildViewById(R.id.packet_iv, root) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.packet_iv)}")

        val tvCountdown = ViewFinder.findChildViewById(R.id.tv_countdown, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_countdown)}")

        // The cast requires the layout's root to be a ConstraintLayout.
        binding = AvatarHeadlineBinding(root as ConstraintLayout, avatarIv, btnGo, descTv, headBg, packetIv, tvCountdown)
    }

    /**
     * One shared instance, so removeCallbacks can find and drop the exact task that was posted.
     */
    val countdownTask: Runnable = GiftTreasureCountdownTask(this)

    fun refreshCountdown() {
        val data = giftData ?: return
        val win = data.extraId
        val now = System.currentTimeMillis()
        // Clamped at zero, so a future timestamp counts as just started. E.g. diff 3500 gives
        // (11000 - 3500) / 1000 = 7, diff 11500 gives 0 and diff 12000 gives -1, since Long
        // division truncates toward zero.
        val diff = max(0L, now - win)
        // Seconds left of the 11-second window that starts at the notify time.
        remainingSeconds = 11000L.minus(diff).div(1000)
        updateCountdownText()
        scheduleCountdown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputes from the clock, so time that passed while detached is reflected on reattach.
        refreshCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending tick so no countdown work is queued for a detached view.
        removeCallbacks(countdownTask)
    }

    fun updateCountdownText() {
        if (!isAttachedToWindow) return
        // Zero still shows "0"; only negative values hide the text.
        if (remainingSeconds >= 0) {
            ViewVisibilityUtils.showView(binding.vText)
            binding.vText.text = max(0L, remainingSeconds).toString()
        } else {
            ViewVisibilityUtils.hideView(binding.vText)
        }
    }

    fun scheduleCountdown() {
        // At zero or below nothing is posted and the text is hidden, so within refreshCountdown a
        // value of 0 is shown and then hidden in the same call.
        if (remainingSeconds <= 0) {
            if (isAttachedToWindow) {
                ViewVisibilityUtils.hideView(binding.vText)
            }
            return
        }
        // Removing first keeps at most one pending tick, even if this runs several times within a
        // second.
        removeCallbacks(countdownTask)
        postDelayed(countdownTask, 1000L)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
