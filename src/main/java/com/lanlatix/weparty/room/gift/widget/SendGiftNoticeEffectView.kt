/*
 * Plays one gift notice as a single channel. showGift fills the inner notice view from a
 * SendGiftNoticeItem, arms a 2000 ms timeout and posts the animation so that widths are measured
 * first. One AnimatorSet runs fade-in slide, hold and fade-out slide, and its listener clears
 * inUse and the timeout. reset, run by the timeout or on detach, clears the same state and cancels
 * the set.
 */
package com.lanlatix.weparty.room.gift.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import app.ui.visibility.hide
import app.ui.visibility.show
import resource.ResourceUtils as StringFormatHelper

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * True from the moment the layout assigns a gift until the animation ends or reset runs; the
     * layout only picks channels where it is false.
     */
    var inUse = false

    private var animatorSet: AnimatorSet? = null

    private val sendGiftNoticeView by lazy { SendGiftNoticeView(context) }

    // Frees the channel if the animation does not finish in time
    internal val timeoutRunnable by lazy { Runnable { reset() } }

    /**
     * The notice starts transparent and centered, so nothing shows before the entry animation, and
     * translationX 0 means the middle of this view.
     */
    init {
        sendGiftNoticeView.alpha = 0f
        addView(
            sendGiftNoticeView,
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        val params = sendGiftNoticeView.layoutParams as LayoutParams
        params.gravity = Gravity.CENTER
        sendGiftNoticeView.layoutParams = params
    }

    internal interface OnCompleteListener {
        fun onComplete()
        fun onDismiss()
    }

    /**
     * Cancelling the set also fires the listener's end callback, so the completion callback is
     * still notified when playback is interrupted.
     */
    fun reset() {
        inUse = false
        removeCallbacks(timeoutRunnable)
        animatorSet?.cancel()
        sendGiftNoticeView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    internal fun showGift(item: SendGiftNoticeItem, callback: OnCompleteListener?) {
        // The whole animation takes 200 + 1500 + 200 = 1900 ms, so this fallback leaves 100 ms of
        // slack before it frees the channel.
        postDelayed(timeoutRunnable, 2000)
        val (giftIcon, count, fromMember, toMember) = item
        sendGiftNoticeView.run {
            // A gift to the current user gets its own background and a send-back button bound to
            // the sender.
            if (toMember.uid == ProfileModule.getMyUid()) {
                binding.ivBg.setImageResource(R.drawable.gift_send_to_me_notice_bg)
                binding.ivSendBack.show()
                binding.ivSendBack.setOnClickListener(SendBackClickListener(this, fromMember))
            } else {
                binding.ivBg.setImageResource(R.drawable.gift_send_notice_bg)
                binding.ivSendBack.hide()
            }
            binding.ivAvatar.setImageUrl(fromMember.url)
            binding.ivGift.setImageUrl(giftIcon)
            binding.tvSenderName.text = fromMember.name
            binding.tvReceiverName.text = toMember.name
            binding.tvGiftNum.text = StringFormatHelper.format(
                com.lanlatix.frame.commonui.R.string.commonui_count,
                count.toString()
            )
        }

        // Margins are zeroed so that center gravity alone places the notice before translation is
        // applied.
        val params = sendGiftNoticeView.layoutParams as LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        sendGiftNoticeView.layoutParams = params
        sendGiftNoticeView.visibility = View.VISIBLE
        sendGiftNoticeView.alpha = 0f
        // Posting defers the animation until after layout, when both widths used for the travel
        // distances are known.
        sendGiftNoticeView.post {
            startAnimation(callback)
        }
    }

    private fun startAnimation(callback: OnCompleteListener?) {
        // This is the gap between the centered notice and each side. For example, a 400 px channel
        // and a 240 px notice give 80, so in LTR the entry moves the notice's start edge from 80
        // to 0.
        val margin = (width - sendGiftNoticeView.width).toFloat() / 2f
        val exit = (sendGiftNoticeView.width + 8f.dp()).toFloat()

        // Slide in to the center, hold, then slide out to the side
        val marginDis = if (isRtl) -margin else margin
        // RTL flips both signs, so the notice settles at the right edge and leaves to the right.
        val exitDis = if (isRtl) exit else -exit
        val translationXEntryHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            0f,
            -marginDis
        )
        val alphaEntryHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val entry =
            ObjectAnimator.ofPropertyValuesHolder(
                sendGiftNoticeView,
                translationXEntryHolder,
                alphaEntryHolder
            ).setDuration(200)

        // Constant alpha makes this a plain 1500 ms pause between entry and exit.
        val alphaShowHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
        val show = ObjectAnimator.ofPropertyValuesHolder(sendGiftNoticeView, alphaShowHolder)
            .setDuration(1500)

        val translationExitHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            -marginDis,
            exitDis
        )
        val alphaExitHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val exitAnim = ObjectAnimator.ofPropertyValuesHolder(
            sendGiftNoticeView,
            translationExitHolder,
            alphaExitHolder
        ).setDuration(200)

        animatorSet = AnimatorSet()
        animatorSet?.playSequentially(entry, show, exitAnim)
        animatorSet?.addListener(SendGiftNoticeEffectListener(this, callback))
        animatorSet?.start()
    }
}
