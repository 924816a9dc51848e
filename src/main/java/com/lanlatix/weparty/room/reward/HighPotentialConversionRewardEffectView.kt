/*
 * Shows a reward banner that slides in from off screen, stays for a while, then slides out. play
 * reads the reward from the factory and fills the text as HTML. It then starts a chain on the root
 * view: this view slides it in, RewardEffectShowRunnable holds it, and RewardEffectHideRunnable
 * slides it out with the listener.
 */
package com.lanlatix.weparty.room.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import resource.getString
import app.ui.binding3.TextOnlyBinding4
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import androidx.core.text.HtmlCompat
import com.lanlatix.weparty.room.R

class HighPotentialConversionRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {

    /**
     * The runnables reach the root view through this public field.
     */
    val binding: TextOnlyBinding4 = TextOnlyBinding4.inflate(LayoutInflater.from(context), this, true)

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun setVisibility(value: Boolean) {
        visibility = if (value) VISIBLE else GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(isMute: Boolean) {

    }

    override fun pause() {
        // ignore
    }

    override fun play(factory: DynamicEffect<out EffectView2>?, playerListener: PlayerListener?) {
        // Any other factory type has no reward data, so the listener gets error 100 and nothing is
        // shown.
        val effectFactory = factory as? HighPotentialRewardEffectFactory
        if (effectFactory == null) {
            playerListener?.onError(100)
            return
        }
        val baseRewardNotify = effectFactory.rewardNotify
        binding.textView.text =
            HtmlCompat.fromHtml(getString(R.string.room_high_potential_conversion_reward, baseRewardNotify.nickName, baseRewardNotify.rewardContent), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // 移动，动画
        val screenWidth = ScreenUtil.getScreenWidth()
        // With a screen width of 1080, the banner starts at 1080, or at -1080 for RTL, and slides
        // to 0 in 300 ms.
        val translationX = if (ScreenUtil.isRtlLanguage()) -screenWidth.toFloat() else screenWidth.toFloat()
        binding.rootView.translationX = translationX
        binding.rootView.animate().translationX(0f).setDuration(300)
            .withEndAction(RewardEffectShowRunnable(this, translationX, playerListener))
            .start()
    }

    override fun stop() {
        // A cancelled animator skips its end action, so the chain stops at the current phase.
        binding.rootView.animate().cancel()
    }

}
