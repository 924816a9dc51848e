/*
 * Shows a rocket upgrade headline as a full-width banner that slides in from the screen edge,
 * stays, then slides out to the other side. The effect framework adds it to a parent and calls
 * play with a RocketHeadlineEffectEntity, or calls stop to cut it short. Completion is reported
 * through the listener's onComplete. The inner RocketHeadlineView is created lazily, attached once
 * in init, and reused by every play.
 */
package com.lanlatix.weparty.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.game.rocket.view.RocketHeadlineView
import app.common.base.lazyNone as unsafeLazy
import app.effect.dynamic.DynamicEffect
import app.ui.visibility.ViewVisibilityUtils.hide
import app.ui.visibility.ViewVisibilityUtils.show

@Keep
class RocketHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    context, attrs, defStyle
), EffectView2 {
    companion object {
        /**
         * Total effect timeout in milliseconds; RocketHeadlineEffectEntity also reads it as its
         * duration.
         */
        const val EFFECT_VIEW_TIME_OUT: Long = 110000L
    }
    
    private val screenWidth by unsafeLazy { ScreenUtil.getScreenWidth() }
    
    private val curHeadlineView by unsafeLazy {
        // Keep time is the timeout minus 100000, that is 10000 ms, the same as the 10-second hold
        // in play.
        RocketHeadlineView(context, null).apply { setKeepTime(EFFECT_VIEW_TIME_OUT - 100000) }
    }

    init {
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
    
    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
    }

    @MainThread
    fun pauseWithStopPlaying() {
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        val headlineEffectEntity = effect as? RocketHeadlineEffectEntity
        // Covers both a wrong effect type and a null entity: it reports error code 100 and starts
        // no animation.
        if (headlineEffectEntity?.levelUpgradeNotify == null) {
            listener?.onError(100)
            return
        }
        // In right-to-left languages the banner enters from the left, with toX = -screenWidth, and
        // leaves by sliding to +screenWidth.
        val toX = if (ScreenUtil.isRtlLanguage()) -screenWidth.toFloat() else screenWidth.toFloat()
        show(curHeadlineView)
        // 设置初始动画
        curHeadlineView.apply {
            translationX = toX
        }
        curHeadlineView.bind(headlineEffectEntity.levelUpgradeNotify)
        // Slide in, stay on screen, then slide out to the opposite side
        curHeadlineView.animate().translationX(0f).setDuration(300)
            .withEndAction {
                // Animates no property; it only waits 10000 ms before the slide-out starts.
                curHeadlineView.animate()
                    .setDuration(10000)
                    .withEndAction {
                        curHeadlineView.animate()
                            .translationX(-toX)
                            .setDuration(300)
                            .withEndAction { listener?.onComplete() }.start()
                    }.start()
            }.start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
    }

    /**
     * Hidden means GONE, so the view also gives up its layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the headline countdown and its pending runnable, cancels the running animation and
     * hides the view; a cancelled ViewPropertyAnimator skips its end action, so onComplete is not
     * called.
     */
    override fun stop() {
        curHeadlineView.also {
            it.countdownSeconds = 0
            it.removeCallbacks(it.countdownRunnable)
        }
        curHeadlineView.animate().cancel()
        hide(curHeadlineView)
    }
}
