/*
 * Shows a lucky-gift reward marquee. When play gets a LuckyGiftRewardEffectProvider, it fills the
 * avatar and congratulation text from the reward notification, then slides the root layout in from
 * the screen edge over 300 ms. A null or different effect reports error code 100 to the listener
 * instead. Stop, pause and mute do nothing, while visibility and parent attachment map straight
 * onto View and ViewGroup calls.
 */
package com.lanlatix.weparty.room.reward.luckygift

import resource.ResourceUtils
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.reward.effect.LuckyGiftRewardEffectProvider
import app.reward.effect.RewardViewEnterAnimation
import app.ui.binding3.MarqueeItemBinding3
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R

class LuckyGiftRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Inflated with attachToParent true, so the marquee layout is a child of this view from
     * construction onward.
     */
    val binding = MarqueeItemBinding3.inflate(LayoutInflater.from(context), this, true)

    override fun play(effect: DynamicEffect<out EffectView2>?, playerListener: PlayerListener?) {
        // The safe cast gives null both for a null effect and for any other effect type, and both
        // cases take the error branch.
        val rewardEffect = effect as? LuckyGiftRewardEffectProvider

        if (rewardEffect == null) {
            playerListener?.onError(100)
            return
        }

        rewardEffect.rewardNotify.apply {
            val nickName = userInfo.name

            with(binding) {
                imageView.setImageUrl(userInfo.url)
                marqueeText.text = ResourceUtils.getString(
                    R.string.common_lucky_congratulations_gift_reward,
                    nickName,
                    giftInfo.name,
                    lotteryRatio
                )

                // Slide in from the screen edge, mirrored for RTL layouts
                val screenWidth = ScreenUtil.getScreenWidth().toFloat()
                // With a screen width of 1080, LTR starts at +1080 (off the right edge) and RTL at
                // -1080 (off the left edge), and both animate to 0.
                val initialValue = if (ScreenUtil.isRtlLanguage()) -screenWidth else screenWidth

                rootLayout.apply {
                    translationX = initialValue
                    // RewardViewEnterAnimation runs only after the 300 ms slide ends, and it
                    // receives the same start offset and listener.
                    animate()
                        .translationX(0f)
                        .setDuration(300L)
                        .withEndAction(RewardViewEnterAnimation(this@LuckyGiftRewardEffectView, initialValue, playerListener))
                        .start()
                }
            }
        }
    }

    override fun stop() {
    }

    override fun pause() {}

    override fun setVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        visibility = if (isVisible) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setMute(mute: Boolean) {}

    override fun addToParent(
        parent: ViewGroup,
        layoutParams: ViewGroup.LayoutParams
    ) {
        parent.addView(this, layoutParams)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
