/*
 * Plays a car entrance effect: an SVGA or MP4 animation in effectView, with an optional user
 * banner that slides or fades in over it. play() first checks the request type. If the request
 * asks for a slide animation and a banner, only the banner's chained property animations run, and
 * that chain reports completion itself. Otherwise the media starts with a callback that either
 * notifies both callbacks at once or, when a banner is shown, first runs the leave AnimatorSet and
 * notifies when it ends. stop() hides the banner and cancels both the media and every banner
 * animation.
 */
package com.lanlatix.weparty.effect

import careffect.CarEffectRequest
import callback.EffectCallback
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
import android.widget.ImageView
import resource.ResourceUtils
import com.lanlatix.frame.effect.svga.data.PathType
import svga.SvgaRequest
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.welnonia.export.R
import com.lanlatix.weparty.view.UserEnterBannerView
import request.EffectRequest
import media.ChatRoomMediaRequest

class CarEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Both lazy views are created at construction, because init adds them. Since the banner is
     * added first, the FrameLayout draws effectView on top of it.
     */
    private val effectView by lazy { EffectView(context) }
    private val enterBannerView by lazy { UserEnterBannerView(context) }
    /**
     * Read once, so later width or orientation changes are not picked up.
     */
    private val screenWidth by lazy { DisplayUtil.screenWidth() }

    // 入场Banner动画
    private var enterAnimatorSet: AnimatorSet? = null

    // 退场Banner动画
    private var leaveAnimatorSet: AnimatorSet? = null

    init {
        // The banner stays invisible until play() shows it.
        enterBannerView.alpha = 0f
        addView(enterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Full width at a fixed 667 dp height, anchored to the bottom below, so a taller container
        // leaves empty space above the effect.
        addView(effectView, LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(667f))
        (effectView.layoutParams as LayoutParams).let {
            it.gravity = Gravity.BOTTOM
            effectView.layoutParams = it
        }
    }

    /**
     * ViewPropertyAnimator end actions do not run on cancel, so a slide-only banner cancelled here
     * never reports completion.
     */
    override fun stop() {
        enterBannerView.visibility = View.GONE
        effectView.stop()
        enterBannerView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    override fun play(request: EffectRequest<out EffectView2>?, callback: EffectCallback?) {
        // Null or any other request type reports error 100 and returns without touching the views.
        val carEffectRequest = request as? CarEffectRequest
        if (carEffectRequest == null) {
            callback?.onError(100)
            return
        }
        val showBanner = carEffectRequest.showBanner()
        if (showBanner) {
            enterBannerView.showUserEnter(carEffectRequest.userInfo, ResourceUtils.getString(R.string.enter_effect_enter))
        }
        // The banner enters from one screen width off the trailing side and leaves by the same
        // distance on the other side. With a width of 1080 in LTR, it moves 1080 → 0 → -1080.
        val startX = if (DisplayUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        if (carEffectRequest.hasSlideAnimation() && showBanner) {
            enterBannerView.visibility = View.VISIBLE
            enterBannerView.alpha = 1f
            (enterBannerView.layoutParams as LayoutParams).let {
                it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                it.topMargin = carEffectRequest.topMargin
                enterBannerView.layoutParams = it
            }
            enterBannerView.translationX = startX
            enterBannerView.animate().translationX(0f).setDuration(200L).withEndAction {
                // This step animates no property, so it only holds the banner for 3000 ms. The
                // whole chain takes about 3400 ms.
                enterBannerView.animate().setDuration(3000L).withEndAction {
                    enterBannerView.animate().translationX(-startX).setDuration(200L).withEndAction {
                        enterBannerView.visibility = View.GONE
                        carEffectRequest.callback?.onComplete()
                        callback?.onComplete()
                    }.start()
                }.start()
            }.start()
            // In this branch effectView is never asked to play media.
            return
        }
        val path = carEffectRequest.path
        // Used only when no banner is shown.
        val executeCallback = ChainedCallback(carEffectRequest, callback)
        val newCallback = if (showBanner) {
            // A positive duration makes the banner slide and fade. Zero or less makes it fade in
            // place.
            val needSlideAnim = carEffectRequest.userInfo.duration > 0
            val enterAnimatorSet = AnimatorSet()
            // Created empty now so AnimatorCompletionCallback can hold it. Its animators are added
            // later, inside the posted block.
            val leaveAnimatorSet = AnimatorSet()
            (enterBannerView.layoutParams as LayoutParams).let {
                it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                it.topMargin = carEffectRequest.topMargin
                enterBannerView.layoutParams = it
            }
            enterBannerView.visibility = View.VISIBLE
            enterBannerView.alpha = 0f
            // The animators are built on a later message, after the layout param change above has
            // been requested.
            enterBannerView.post {
                val enterX = ObjectAnimator.ofFloat(enterBannerView, "translationX", startX, 0f).setDuration(200L)
                val leaveX = ObjectAnimator.ofFloat(enterBannerView, "translationX", 0f, -startX).setDuration(200L)
                val enterAlpha = ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200L)
                val leaveAlpha = ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f).setDuration(200L)
                this.enterAnimatorSet = enterAnimatorSet
                this.leaveAnimatorSet = leaveAnimatorSet
                if (needSlideAnim) {
                    enterAnimatorSet.playTogether(enterX, enterAlpha)
                    leaveAnimatorSet.playTogether(leaveX, leaveAlpha)
                } else {
                    // Clears any offset left over from an earlier slide, so the fade happens at
                    // the resting position.
                    enterBannerView.translationX = 0f
                    enterAnimatorSet.playTogether(enterAlpha)
                    leaveAnimatorSet.playTogether(leaveAlpha)
                }
                enterAnimatorSet.start()
            }
            // When the media ends or fails, this callback runs the leave animation first. Both
            // callbacks hear about it only after that roughly 200 ms animation ends.
            AnimatorCompletionCallback(leaveAnimatorSet, carEffectRequest, callback)
        } else {
            executeCallback
        }
        effectView.play()
        // The suffix picks the player. A path ending in anything else starts no media, so
        // newCallback is never called.
        if (path.endsWith(".svga")) {
            effectView.play(SvgaRequest(path, PathType.FILE, scaleType = ImageView.ScaleType.CENTER_CROP, callback = newCallback))
        } else if (path.endsWith(".mp4")) {
            effectView.play(ChatRoomMediaRequest(path, repeat = carEffectRequest.isRepeat(), scaleType = -2, callback = newCallback))
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Maps the Boolean to VISIBLE or GONE. isVisibility counts only VISIBLE as true, so INVISIBLE
     * reads as false.
     */
    override fun setVisibility(visibility: Boolean) {
        super.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun isVisibility(): Boolean = visibility == View.VISIBLE

    override fun setMute(isMute: Boolean) {
        // Runs the interface's own handling first, then forwards the flag to the media player.
        super.setMute(isMute)
        effectView.setMute(isMute)
    }

    override fun pause() {
        effectView.pause()
    }

    /**
     * Forwards each event to the request's own callback first, then to the caller's.
     */
    class ChainedCallback(
        private val request: CarEffectRequest,
        private val callback: EffectCallback?
    ) : EffectCallback {

        override fun onComplete() {
            request.callback?.onComplete()
            callback?.onComplete()
        }

        override fun onError(errorCode: Int) {
            request.callback?.onError(errorCode)
            callback?.onError(errorCode)
        }
    }

    class AnimatorCompletionCallback(
        private val animatorSet: AnimatorSet,
        private val request: CarEffectRequest,
        private val callback: EffectCallback?
    ) : EffectCallback {

        override fun onComplete() {
            // A new listener is attached on each call before starting, so the result is delivered
            // only when the leave animation ends.
            animatorSet.addListener(CompleteAnimatorListener(request, callback))
            animatorSet.start()
        }

        override fun onError(errorCode: Int) {
            animatorSet.addListener(ErrorAnimatorListener(request, errorCode, callback))
            animatorSet.start()
        }

        class CompleteAnimatorListener(
            private val request: CarEffectRequest,
            private val callback: EffectCallback?
        ) : AnimatorListenerAdapter() {
            /**
             * Completion goes to the request's callback before the caller's, in the same order as
             * ChainedCallback.
             */
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                request.callback?.onComplete()
                callback?.onComplete()
            }
        }

        class ErrorAnimatorListener(
            private val request: CarEffectRequest,
            private val errorCode: Int,
            private val callback: EffectCallback?
        ) : AnimatorListenerAdapter() {
            /**
             * Passes on the error code captured when the media failed, after the leave animation
             * finishes.
             */
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                request.callback?.onError(errorCode)
                callback?.onError(errorCode)
            }
        }
    }

    companion object {
        private const val TAG = "CarEffectView"
    }
}
