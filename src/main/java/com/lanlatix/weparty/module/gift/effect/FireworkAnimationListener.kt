/*
 * Runs the firework stage of a gift effect once the first gift animation ends. It posts the
 * removal of the first gift view and then adds one new image for each end view that `config`
 * returns. Each image flies from (startX, startY) to the centre of its target, grows back, then
 * shrinks to nothing. All these per-target sets are joined into one AnimatorSet, stored on
 * `effectView` and started, and `CompletionAnimatorListener` is notified when that set ends. A
 * cancel skips this fan-out and reports completion right away.
 */
package com.lanlatix.weparty.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.callback2.PlayerListener
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewUtils

class FireworkAnimationListener(
    private val giftView: NetworkImageView,
    private val effectView: CommonGiftEffectView,
    private val config: CommonGiftEffectEntity,
    private val containerLocation: IntArray,
    private val completeListener: PlayerListener?,
    private val startX : Int,
    private val startY : Int
) : AnimatorListenerAdapter() {
    /**
     * Set by onAnimationCancel and cleared on start; Android calls onAnimationEnd after a cancel
     * too, so onAnimationEnd reads this flag to stop the fan-out.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        giftView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Posted before the cancel check, so the first gift view is removed from the container
        // whether the run ended or was cancelled.
        effectView.post(GiftEffectRunnable(0,effectView, giftView))
        if (cancelled) return
        val animatorList = mutableListOf<AnimatorSet>()
        val location = intArrayOf(startX, startY)
        config.endViews(config.toUidSet).map {
            val endView = it
            val endLocation = ViewUtils.getCenterInWindow(endView)
            val giftImageSize = config.giftImgSizePx
            val imageView = NetworkImageView(effectView.context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageUrl(config.path)
            }
            effectView.addView(imageView, FrameLayout.LayoutParams(giftImageSize, giftImageSize))

            // Turns the window position into container coordinates and shifts it by half the image
            // size, so the image's centre lands on the target, e.g. target centre 500, container
            // left 100, size 80 gives 500 - 100 - 40 = 360.
            val endX =
                endLocation[0] - containerLocation[0] - giftImageSize / 2
            val endY =
                endLocation[1] - containerLocation[1] - giftImageSize / 2

            // The image starts at twice its size and shrinks to 0.7 while moving. scaleUpAnimator
            // then continues from that 0.7 value.
            val positionAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView,
                PropertyValuesHolder.ofFloat("x", location[0].toFloat(), endX.toFloat()),
                PropertyValuesHolder.ofFloat("y", location[1].toFloat(), endY.toFloat()),
                PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 2.0f, 0.7f)
            )
            positionAnimator.duration = 800
            positionAnimator.interpolator = AccelerateDecelerateInterpolator()

            val scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f)
            )
            scaleUpAnimator.duration = 240

            val scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
            )
            scaleDownAnimator.duration = 400

            val animatorSetForAnimationItem = AnimatorSet()
            animatorSetForAnimationItem.apply {
                // The steps run one after another: move for 800 ms, grow for 240 ms, shrink for
                // 400 ms, which makes 1440 ms per target.
                play(positionAnimator).before(scaleUpAnimator)
                play(scaleUpAnimator).before(scaleDownAnimator)
            }
            animatorSetForAnimationItem.addListener(GiftViewVisibilityListener(imageView,effectView))
            animatorList.add(animatorSetForAnimationItem)
        }

        effectView.animatorSet = AnimatorSet()
        var builder : AnimatorSet.Builder? = null
        // The first set becomes the builder's anchor and every later set is attached with `with`,
        // so all targets animate at the same time; with no end views the builder stays null and
        // the set is empty.
        for (index in animatorList.indices) {
            if (index == 0) {
                builder = effectView.animatorSet!!.play(animatorList[index])
            } else {
                builder?.with(animatorList[index])
            }
        }

        effectView.animatorSet!!.addListener(CompletionAnimatorListener(completeListener))
        effectView.animatorSet!!.start()
    }

    /**
     * Completion is reported here because the cancelled onAnimationEnd returns before it starts
     * the set that carries the completion listener.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        completeListener?.onComplete()
    }
}
