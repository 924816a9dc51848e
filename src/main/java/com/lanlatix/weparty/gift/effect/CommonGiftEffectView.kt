/*
 * Plays a two-stage gift animation inside a FrameLayout that serves as an effect view. play checks
 * that the request is a GiftEffectItem and loads the gift image. Only if the load succeeds does
 * the flight stage run: it pops a copy of the gift up over the source view and flies it to the
 * target point. If that flight ends without being cancelled, the burst stage sends one copy from
 * that point to every receiver view at once, then reports completion. All coordinates are relative
 * to the item's origin point, and the animatorSet field holds the stage started last so that stop
 * can cancel it.
 */
package com.lanlatix.weparty.gift.effect

import image.BitmapLoadCallback
import image.ImageLoader
import effect.EffectCallback
import gift.GiftEffectItem
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ViewLocationUtil
import request.EffectRequest

class CommonGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
    /**
     * Holds the flight set, then is replaced by the burst set at the handover, so stop cancels
     * whichever stage started last. It is null until the first flight starts.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Maps false to GONE rather than INVISIBLE, so a hidden effect view takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        val visible = if (visibility) View.VISIBLE else View.GONE
        super.setVisibility(visible)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Pausing does nothing; a running animation keeps playing until it ends or stop cancels it.
     */
    override fun pause() {
    }

    override fun play(
        effectRequest: EffectRequest<out EffectView2>?,
        callback: EffectCallback?
    ) {
        // Any request that is not a GiftEffectItem, including null, fails at once with error code
        // 100, and nothing is drawn.
        val req = effectRequest as? GiftEffectItem ?: run {
            callback?.onError(100)
            return
        }
        // The animation starts only once the gift image has been loaded.
        ImageLoader.loader.load(req.url(), object : BitmapLoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                super.onBitmapLoaded(bitmap)
                playGiftFlight(req, callback)
            }

            override fun onError() {
                super.onError()
                // A failed image load ends the effect with error code 201, and neither stage runs.
                callback?.onError(201)
            }
        })
    }

    /**
     * Cancelling reaches the running stage's listener, which reports onComplete itself. Before any
     * play, animatorSet is null and this does nothing.
     */
    override fun stop() {
        animatorSet?.cancel()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Pops the gift up at the source view, then flies it to the target point,
     * where the burst onto the receivers continues.
     */
    private fun playGiftFlight(
        item: GiftEffectItem,
        callback: EffectCallback?
    ) {
        val giftView = NetworkImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            // Hidden while it is added and positioned; the set's start listener makes it visible.
            visibility = View.GONE
            setImageUrl(item.url())
        }
        addView(giftView, LayoutParams(item.size(), item.size()))
        val originView = item.sourceViewGetter()(item.sourceViewId()) as View
        val origin = item.originGetter()()
        val originPos = ViewLocationUtil.getLocation(originView)
        val target = item.targetGetter()()
        // Positions are top-left corners relative to origin, shifted back by half the size so the
        // gift is centred on each point. With originPos (300, 500), origin (0, 100) and size 80,
        // fromX = 300 - 0 - 40 = 260 and fromY = 500 - 100 - 40 = 360.
        val offset = item.size() / 2
        val fromX = originPos[0] - origin[0] - offset
        val fromY = originPos[1] - origin[1] - offset
        val targetX = target[0] - origin[0] - offset
        val targetY = target[1] - origin[1] - offset
        val zoomInFrom = 0f
        val zoomInTarget = 1f
        val zoomInAnim = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", zoomInFrom, zoomInTarget),
            PropertyValuesHolder.ofFloat("scaleY", zoomInFrom, zoomInTarget)
        ).apply {
            this.duration = 400
        }
        val scaleForZoomOut = 0.7f
        val zoomOutAnim = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", zoomInTarget, scaleForZoomOut),
            PropertyValuesHolder.ofFloat("scaleY", zoomInTarget, scaleForZoomOut)
        ).apply {
            this.duration = 240
        }
        // The start position is set before the set starts, because the move begins only after both
        // zoom animations. Without this, the view would sit at 0,0 while they run.
        giftView.x = fromX.toFloat()
        giftView.y = fromY.toFloat()
        val moveAnim = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("x", fromX.toFloat(), targetX.toFloat()),
            PropertyValuesHolder.ofFloat("y", fromY.toFloat(), targetY.toFloat()),
            PropertyValuesHolder.ofFloat(
                "scaleX",
                scaleForZoomOut,
                zoomInTarget + 1f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                scaleForZoomOut,
                zoomInTarget + 1f
            )
        ).apply {
            // The flight grows the gift from 0.7 to 2 while it moves, so it reaches the target at
            // twice its size.
            this.duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet = AnimatorSet().apply {
            // Chains the pop-in (400 ms, scale 0 to 1), the shrink (240 ms, 1 to 0.7) and the
            // flight (800 ms), so the stage lasts 1440 ms.
            play(zoomInAnim).before(zoomOutAnim)
            play(zoomOutAnim).before(moveAnim)
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    giftView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal is posted so the child list changes after this callback returns. It
                    // also runs on cancel, because Android calls onAnimationEnd after
                    // onAnimationCancel.
                    post { removeView(giftView) }
                    // After a cancel the burst is skipped, since onAnimationCancel has already
                    // reported completion.
                    if (cancelled) return
                    // targetX and targetY become the burst's start point; they are already
                    // origin-relative and shifted by half the size, like the burst's own
                    // coordinates.
                    continueGiftBurst(
                        item,
                        origin,
                        intArrayOf(targetX, targetY),
                        callback
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    callback?.onComplete()
                }
            })
        }
        animatorSet?.start()
    }

    /**
     * Sends one copy of the gift from the target point to each receiver view,
     * all at the same time.
     */
    private fun continueGiftBurst(
        item: GiftEffectItem,
        origin: IntArray,
        target: IntArray,
        callback: EffectCallback?
    ) {
        val viewSet = item.burstViewsGetter()(item.burstViewsKey()) as Set<View>
        val animatorList: MutableList<Animator> = ArrayList(viewSet.size)
        viewSet.forEach { view ->
            val giftView = NetworkImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageUrl(item.url())
            }
            addView(giftView, LayoutParams(item.size(), item.size()))
            val pos = ViewLocationUtil.getLocation(view)
            val offset = item.size() / 2
            // Same shift as in the flight, so each copy ends centred on its receiver's location.
            val targetX = pos[0] - origin[0] - offset
            val targetY = pos[1] - origin[1] - offset
            // The starting scale of 2 matches the scale the flight ended at, so the size does not
            // jump at the handover.
            val fromScaleXY = 2f
            val toScaleXY = 0.7f
            val moveAnim = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("x", target[0].toFloat(), targetX.toFloat()),
                PropertyValuesHolder.ofFloat("y", target[1].toFloat(), targetY.toFloat()),
                PropertyValuesHolder.ofFloat("scaleX", fromScaleXY, toScaleXY),
                PropertyValuesHolder.ofFloat("scaleY", fromScaleXY, toScaleXY)
            ).apply {
                this.duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }
            val zoomInFrom = 0.7f
            val zoomInTarget = 1f
            val zoomInAnim = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", zoomInFrom, zoomInTarget),
                PropertyValuesHolder.ofFloat("scaleY", zoomInFrom, zoomInTarget)
            ).apply {
                this.duration = 240
            }
            val zoomOutTarget = 0f
            val zoomOutAnim = ObjectAnimator.ofPropertyValuesHolder(
                giftView,
                PropertyValuesHolder.ofFloat("scaleX", zoomInTarget, zoomOutTarget),
                PropertyValuesHolder.ofFloat("scaleY", zoomInTarget, zoomOutTarget)
            ).apply {
                this.duration = 400
            }
            AnimatorSet().apply {
                // Each copy flies for 800 ms down to 0.7, grows back to 1 over 240 ms, then
                // shrinks to 0 over 400 ms, 1440 ms in all.
                play(moveAnim).before(zoomInAnim)
                play(zoomInAnim).before(zoomOutAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        giftView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        giftView.visibility = View.GONE
                        post { removeView(giftView) }
                    }
                })
                animatorList.add(this)
            }
        }
        // Replacing the field here means stop now cancels the burst rather than the finished
        // flight set.
        animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        // The first animator opens the builder and every later one is attached with with, so all
        // copies run in parallel. When the receiver set is empty, no animator is added.
        for (i in animatorList.indices) {
            val anim = animatorList[i]
            if (i == 0) {
                builder = animatorSet?.play(anim)
            } else {
                builder?.with(anim)
            }
        }
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(animation: Animator) {
                // Completion is reported only once. It comes from here on a normal end, or from
                // onAnimationCancel when stopped, since onAnimationEnd also follows a cancel.
                if (!cancelled) callback?.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                callback?.onComplete()
            }
        })
        animatorSet?.start()
    }

    companion object
}
