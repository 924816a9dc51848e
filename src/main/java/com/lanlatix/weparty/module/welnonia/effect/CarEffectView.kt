/*
 * Plays a car entrance effect made of a sliding user entry banner, an optional customized user
 * badge placed by ratios, and an SVGA, MP4 or TC animation run by an inner EffectView pinned to
 * the bottom at 667dp high. play() accepts only a CarEffectItem. In auto-play mode it runs just
 * the banner as a timed slide-in, hold and slide-out. Otherwise the banner's enter set starts at
 * once, and its leave set waits for the inner animation's callback. The item's extraInfo and the
 * caller's PlayerListener are notified together at the end, and a BooleanRef shared between
 * playCustomizedUserAnim and CarEffectViewPlayCallback decides whether the banner's leave
 * animation or the badge's fade-out delivers that report.
 */
package com.lanlatix.weparty.module.welnonia.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import app.welnonia.car.CarEffectItem
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.welnonia.data.CarBannerType
import com.lanlatix.weparty.module.welnonia.view.CarCustomizedUserView
import com.lanlatix.weparty.module.welnonia.view.UserEnterBannerView
import com.lanlatix.weparty.module.room.RoomModule
import app.effect.dynamic.DynamicEffect
import kotlin.jvm.internal.Ref
import app.common.base.lazyNone
import app.callback2.PlayerListener
import resource.ResourceUtils as StringResUtils
import app.ui.visibility.hide
import app.ui.visibility.show

/**
 * Implements EffectView2, so the framework attaches the view with addToParent, starts it with play
 * and ends it with stop; init reads the banner and the inner effect view, so both are created at
 * construction, while the badge is created on first use.
 */
@Keep
class CarEffectView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Inner player for the animation file; play() calls play(null, null) on it before adding the
     * new entity.
     */
    private val effectView by lazyNone { EffectView(context) }
    private val enterBannerView by lazyNone { UserEnterBannerView(context) }
    /**
     * The badge becomes a child only the first time an item carries a customized config and stays
     * attached after that; stop() and the callbacks only hide it.
     */
    private val carCustomizedUserView by lazyNone { CarCustomizedUserView(context) }

    /**
     * Screen size in pixels, used both for the banner's off-screen offset and for the badge's
     * position.
     */
    private val screenWidth: Int by lazyNone { ScreenUtil.getScreenWidth() }
    private val screenHeight: Int by lazyNone { ScreenUtil.getScreenHeight() }

    /**
     * Assigned only inside the banner's posted runnable, so until that runs they are null or still
     * hold the previous play's sets; stop() cancels whichever sets they hold.
     */
    private var enterAnimatorSet: AnimatorSet? = null
    private var leaveAnimatorSet : AnimatorSet? = null

    /**
     * Mirrors the 667dp height given to effectView in init; bottomMarginRatio is a fraction of
     * this height, not of the screen height.
     */
    private val effectViewHeight: Int by lazyNone { ScreenUtil.dpToPx(667f) }
    /**
     * Gap between the screen bottom and the badge's bottom edge when no bottomMarginRatio is set.
     */
    private val defaultCustomizedUserViewMarginBottom: Int by lazyNone { ScreenUtil.dpToPx(50f) }

    init {
        // The banner starts transparent so nothing shows before play() positions it; because it is
        // added before effectView, the FrameLayout draws the animation on top of it.
        enterBannerView.alpha = 0f
        addView(enterBannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(effectView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(667f))
        val effectLp = effectView.layoutParams as LayoutParams
        effectLp.gravity = Gravity.BOTTOM
        effectView.layoutParams = effectLp
    }

    /**
     * Turns a target center into the view's top-left x and y by subtracting half its size: a
     * 200x80 view centered at (540, 1500) gets x=440 and y=1460. A zero-duration animate() applies
     * the position; on an unmeasured view, width and height are 0 and the target becomes the
     * corner.
     */
    private fun moveViewCenterTo(view: View, targetX: Int, targetY: Int) {
        val x = targetX - view.width / 2
        val y = targetY - view.height / 2
        view.animate().x(x.toFloat()).y(y.toFloat()).setDuration(0).start()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
       parent.addView(this, params)
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    override fun isVisibility(): Boolean = this.visibility == View.VISIBLE

    override fun pause() {
        effectView.pause()
    }

    @MainThread
    fun pauseWithStopPlaying() {
        return
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, playerListener: PlayerListener?) {
        // Anything other than a CarEffectItem, including null, fails with code 100 before any view
        // is touched.
        val effectItem = effect as? CarEffectItem ?: return failed(playerListener)
        // Items that skip the intro need the room to be ready; otherwise they fail the same way.
        if (effectItem.skipIntro && !RoomModule.isRoomReady()) {
            return failed(playerListener)
        }
        when(effectItem.bannerType) {
            CarBannerType.Normal -> {
                // 设置用户进场的样式
                enterBannerView.setData(
                    effectItem.userEnterAttr,
                    StringResUtils.getString(R.string.enter_effect_enter)
                )
            }
            else -> {}
        }
        // One screen width, negated for right-to-left languages: on a 1080px screen in LTR the
        // banner enters from +1080 on the right and leaves to -1080 on the left, and RTL mirrors
        // this.
        val effectSafeEndOffsetX = if (ScreenUtil.isRtlLanguage()) -screenWidth else screenWidth
        // Auto-play shows only the banner, or nothing, and starts neither effectView nor the
        // badge.
        if (effectItem.autoPlay) {
            when (effectItem.bannerType) {
                CarBannerType.Normal -> {
                    enterBannerView.visibility = View.VISIBLE
                    enterBannerView.alpha = 1f
                    val lp = enterBannerView.layoutParams as LayoutParams
                    // Slot 0 centers the banner vertically; any other value is used directly as a
                    // top margin in pixels, so slot 300 places it 300px below the top.
                    if (effectItem.slot == 0) {
                        lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        lp.topMargin = 0
                    } else {
                        lp.gravity = Gravity.START or Gravity.TOP
                        lp.topMargin = effectItem.slot
                    }
                    enterBannerView.layoutParams = lp
                    enterBannerView.translationX = effectSafeEndOffsetX.toFloat()
                    // Three chained steps: a 200ms slide-in, a 3000ms animate() that changes no
                    // property and only holds the banner in place, and a 200ms slide-out.
                    // Listeners are notified after the last step; cancelling from stop() skips the
                    // end actions, so nothing is reported.
                    enterBannerView.animate().translationX(0f)
                        .setDuration(200)
                        .withEndAction {
                            enterBannerView
                                .animate()
                                .setDuration(3000)
                                .withEndAction {
                                    enterBannerView.animate()
                                        .translationX(-effectSafeEndOffsetX.toFloat())
                                        .setDuration(200)
                                        .withEndAction {
                                            enterBannerView.visibility = View.GONE
                                            effectItem.extraInfo?.onComplete()
                                            playerListener?.onComplete()
                                        }
                                        .start()
                                }
                                .start()
                        }
                        .start()
                }
                else -> {
                    // Non-Normal banner types in auto-play complete at once.
                    enterBannerView.hide()
                    effectItem.extraInfo?.onComplete()
                    playerListener?.onComplete()
                }
            }
        } else {
            // The default callback only forwards the result. It is replaced below for a badge
            // without a duration and again for a Normal banner, and the banner case wins because
            // it is assigned last.
            var playCallback: PlayerListener = CarEffectViewChainCallback(effectItem, playerListener)
            // playCustomizedUserAnim sets this flag when the badge has no duration and must stay
            // until the effect ends; CarEffectViewPlayCallback reads it at the end to choose who
            // reports.
            var customizedUserViewEndWithEffect = Ref.BooleanRef()

            effectItem.goodsConfig?.carCustomizedConfig?.let {
                val enterTs = it.enterTs
                val duration = it.duration
                val startMarginRatio = it.startMarginRatio
                val bottomMarginRatio = it.bottomMarginRatio
                // The badge is made visible but transparent so that it is measured on the next
                // layout pass before it fades in.
                carCustomizedUserView.alpha = 0f
                carCustomizedUserView.show()
                // Added only once; a badge left from an earlier play is reused.
                if (carCustomizedUserView.parent == null) {
                    addView(carCustomizedUserView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                carCustomizedUserView.bindConfig(it, effectItem.userEnterAttr)
                // Without a duration the badge lasts as long as the effect, so this callback fades
                // it out when the effect ends and reports only after the fade: immediately on
                // completion, but after a 3000ms delay on error.
                if (duration == null) {
                    playCallback = object : PlayerListener {
                        override fun onComplete() {
                            carCustomizedUserView.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setStartDelay(0)
                                .withEndAction {
                                    carCustomizedUserView.hide()
                                    effectItem.extraInfo?.onComplete()
                                    playerListener?.onComplete()
                                }
                                .start()
                        }

                        override fun onError(code: Int) {
                            carCustomizedUserView.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setStartDelay(3000)
                                .withEndAction {
                                    carCustomizedUserView.hide()
                                    effectItem.extraInfo?.onError(code)
                                    playerListener?.onError(code)
                                }
                                .start()
                        }

                        override fun onInfiniteLoop() {

                        }

                        override fun onPlayStart() {

                        }

                    }
                }
                // Posted so the badge has a measured height before it is positioned; skipped if
                // the badge is no longer VISIBLE when the runnable runs.
                carCustomizedUserView.post { if (carCustomizedUserView.visibility == View.VISIBLE) playCustomizedUserAnim(startMarginRatio, bottomMarginRatio, duration, enterTs, customizedUserViewEndWithEffect) }
            }

            when (effectItem.bannerType) {
                CarBannerType.Normal -> {
                    // New sets are created on each play; their animators are added in the posted
                    // runnable, after the banner has been laid out with its new gravity.
                    val enterAnimatorSet = AnimatorSet()
                    val leaveAnimatorSet = AnimatorSet()
                    val lp = enterBannerView.layoutParams as LayoutParams
                    if (effectItem.slot == 0) {
                        lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        lp.topMargin = 0
                    } else {
                        lp.gravity = Gravity.START or Gravity.TOP
                        lp.topMargin = effectItem.slot
                    }
                    enterBannerView.layoutParams = lp
                    enterBannerView.visibility = View.VISIBLE
                    enterBannerView.alpha = 0f
                    // Enter slides from the offset to 0 while fading 0 to 1 over 200ms; leave
                    // slides to the opposite offset while fading 1 to 0 over 200ms. Only enter
                    // starts here, and CarEffectViewPlayCallback starts leave when the effect
                    // ends.
                    enterBannerView.post {
                        val anim1 = ObjectAnimator.ofFloat(
                            enterBannerView,
                            "translationX",
                            effectSafeEndOffsetX.toFloat(),
                            0f
                        ).setDuration(200)
                        val anim2 = ObjectAnimator.ofFloat(
                            enterBannerView,
                            "alpha",
                            0f,
                            1f
                        ).setDuration(200)

                        val anim3 = ObjectAnimator.ofFloat(
                            enterBannerView,
                            "translationX",
                            0f,
                            -effectSafeEndOffsetX.toFloat()
                        ).setDuration(200)
                        val anim4 = ObjectAnimator.ofFloat(
                            enterBannerView,
                            "alpha",
                            1f,
                            0f
                        ).setDuration(200)

                        this.enterAnimatorSet = enterAnimatorSet
                        this.leaveAnimatorSet = leaveAnimatorSet

                        enterAnimatorSet.playTogether(anim1, anim2)
                        leaveAnimatorSet.playTogether(anim3, anim4)
                        enterAnimatorSet.start()
                    }
                    // Overrides any badge callback chosen above; CarEffectViewPlayCallback handles
                    // the badge itself through the shared flag.
                    playCallback = CarEffectViewPlayCallback(leaveAnimatorSet, customizedUserViewEndWithEffect, this, effectItem, playerListener)
                }
                else -> {
                    enterBannerView.hide()
                }
            }

            effectView.play(null, null)
            when(effectItem.animType) {
                EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                    // Loop is -1 when the item loops and 0 otherwise; playCallback receives the
                    // inner player's events, so the banner's leave and the badge's fade both
                    // depend on it.
                    val weEffectEntity = WeEffectEntity(
                        path = effectItem.path,
                        loop = if (effectItem.loop) -1 else 0,
                        scaleType = effectItem.scaleType,
                        playListener = playCallback
                    )
                    effectView.addEntity(weEffectEntity)
                }
                else -> {
                    // Other animation types have nothing for effectView to play and report
                    // completion at once.
                    effectItem.extraInfo?.onComplete()
                    playerListener?.onComplete()
                }
            }
        }
    }

    /**
     * Code 100 is the only error code this view produces itself; unlike the other paths, extraInfo
     * is not notified.
     */
    private fun failed(playerListener: PlayerListener?) {
        playerListener?.onError(100)
    }

    /**
     * 自定义用户进场动画
     */
    private fun playCustomizedUserAnim(
        startMarginRatio: Float?,
        bottomMarginRatio: Float?,
        duration: Long?,
        enterTs: Long,
        customizedUserViewEndWithEffect: Ref.BooleanRef
    ) {
        // By default the badge is centered horizontally with its bottom edge 50dp above the screen
        // bottom, and each ratio overrides one axis. On a 1080x2340 screen at density 3,
        // effectViewHeight is 2001px. Then startMarginRatio 0.25 gives x=270, and
        // bottomMarginRatio 0.3 gives y=2340-600=1740 as the center.
        val viewHeight = carCustomizedUserView.height
        val startX = screenWidth / 2
        val startY = screenHeight - defaultCustomizedUserViewMarginBottom - viewHeight / 2
        val finalX = startMarginRatio?.let { (it * screenWidth).toInt() } ?: startX
        val finalY = bottomMarginRatio?.let { screenHeight - (it * effectViewHeight).toInt() } ?: startY
        moveViewCenterTo(carCustomizedUserView, finalX, finalY)
        // With a duration the badge fades in after enterTs ms, stays for the duration, then fades
        // out and hides on its own. The flag stays false, so the effect's end is reported without
        // waiting for the badge.
        if (duration != null) {
            carCustomizedUserView.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(enterTs)
                .withEndAction {
                    carCustomizedUserView.show()
                    carCustomizedUserView.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setStartDelay(duration)
                        .withEndAction { carCustomizedUserView.hide() }
                        .start()
                }
                .start()
        } else {
            // Without a duration the badge fades in after enterTs and stays. The flag makes
            // CarEffectViewPlayCallback fade it out when the effect ends and report from that
            // fade.
            customizedUserViewEndWithEffect.element = true
            carCustomizedUserView.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(enterTs)
                .start()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
    }

    /**
     * In this Boolean overload, false maps to GONE, not INVISIBLE, so the view takes no layout
     * space.
     */
    override fun setVisibility(visible: Boolean) {
        super.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Cancelling a ViewPropertyAnimator skips its withEndAction blocks, so the banner and badge
     * chains report nothing after stop(). A leave set that is already running still calls
     * onAnimationEnd on its listeners when cancelled.
     */
    override fun stop() {
        enterBannerView.visibility = View.GONE
        effectView.stop()
        carCustomizedUserView.hide()
        carCustomizedUserView.animate().cancel()
        enterBannerView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    /**
     * Forwards completion and errors to extraInfo and then to the caller's listener, with no view
     * work; used when neither a Normal banner nor a badge without a duration has to finish first.
     */
    private class CarEffectViewChainCallback(
        private val effectItem: CarEffectItem,
        private val fixedPlayerListener: PlayerListener?
    ) : PlayerListener {

        override fun onPlayStart() {
        }

        override fun onError(code: Int) {
            effectItem.extraInfo?.onError(code)
            fixedPlayerListener?.onError(code)
        }

        override fun onInfiniteLoop() {
        }

        override fun onComplete() {
            effectItem.extraInfo?.onComplete()
            fixedPlayerListener?.onComplete()
        }
    }

    /**
     * When the effect ends, this always starts the banner's leave set. If the flag is false, a
     * listener on that set reports after the 200ms slide-out; if it is true, the badge's fade
     * reports instead, and the leave set runs with no reporting listener.
     */
    private class CarEffectViewPlayCallback(
        private val leaveAnimatorSet: AnimatorSet,
        private val customizedUserAnimEnd: Ref.BooleanRef,
        private val carEffectView: CarEffectView,
        private val effectItem: CarEffectItem,
        private val fixedPlayerListener: PlayerListener?
    ) : PlayerListener {

        override fun onPlayStart() {

        }

        override fun onError(code: Int) {
            // On error the badge is held 3000ms before its 500ms fade, while on completion the
            // fade starts at once.
            if (!customizedUserAnimEnd.element) leaveAnimatorSet.addListener(CarEffectViewErrorListener(carEffectView, effectItem, code, fixedPlayerListener))
            leaveAnimatorSet.start()
            if (customizedUserAnimEnd.element) {
                carEffectView.carCustomizedUserView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setStartDelay(3000)
                    .withEndAction {
                        carEffectView.carCustomizedUserView.hide()
                        effectItem.extraInfo?.onError(code)
                        fixedPlayerListener?.onError(code)
                    }
                    .start()
            }
        }

        override fun onInfiniteLoop() {

        }

        override fun onComplete() {
            if (!customizedUserAnimEnd.element) leaveAnimatorSet.addListener(CarEffectViewCompleteListener(carEffectView, effectItem, fixedPlayerListener))
            leaveAnimatorSet.start()
            if (customizedUserAnimEnd.element) {
                carEffectView.carCustomizedUserView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setStartDelay(0)
                    .withEndAction {
                        carEffectView.carCustomizedUserView.hide()
                        effectItem.extraInfo?.onComplete()
                        fixedPlayerListener?.onComplete()
                    }
                    .start()
            }
        }

        /**
         * Hides the badge, which may still be showing, before reporting completion;
         * CarEffectViewErrorListener does the same for errors, passing along the stored code.
         */
        private class CarEffectViewCompleteListener(
            private val carEffectView: CarEffectView,
            private val effectItem: CarEffectItem,
            private val fixedPlayerListener: PlayerListener?
        ) : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                carEffectView.carCustomizedUserView.hide()
                effectItem.extraInfo?.onComplete()
                fixedPlayerListener?.onComplete()
            }
        }

        private class CarEffectViewErrorListener(
            private val carEffectView: CarEffectView,
            private val effectItem: CarEffectItem,
            private val code: Int,
            private val fixedPlayerListener: PlayerListener?
        ) : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                carEffectView.carCustomizedUserView.hide()
                effectItem.extraInfo?.onError(code)
                fixedPlayerListener?.onError(code)
            }
        }
    }

    companion object {
        private const val TAG = "CarEffectView"
    }
}
