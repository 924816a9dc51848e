/*
 * Plays a gift image that pops in at the sender's position and then flies to the middle of the
 * window, as an EffectView2 that the effect framework can add, hide, stop and play. play() accepts
 * only a CommonGiftEffectEntity and prefetches its image. Once the bitmap arrives, it builds a
 * square NetworkImageView inside this FrameLayout. Three ObjectAnimators then run in order inside
 * animatorSet: grow from nothing, shrink slightly, then fly while enlarging.
 * FireworkAnimationListener gets the view, entity, positions and caller listener. stop() cancels
 * whatever set animatorSet currently holds.
 */
package com.lanlatix.weparty.module.gift.effect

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
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewUtils
import app.effect.dynamic.DynamicEffect
import app.image.ImageLoadCallback

class CommonGiftEffectView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
    /**
     * Holds the set built by the latest image load so stop() can cancel it; null until the first
     * bitmap arrives.
     */
    internal var animatorSet: AnimatorSet? = null

    /**
     * Matches the two-argument signature layout inflation calls, passing 0 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {

    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
    }

    /**
     * Hiding means GONE rather than INVISIBLE, so isVisibility() then returns false and the view
     * takes no layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun stop() {
        animatorSet?.cancel()
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        // Any other effect type, or null, ends with error code 100 and nothing is drawn.
        val giftEntity = (effect as? CommonGiftEffectEntity) ?: run {
            listener?.onError(100)
            return
        }
        imageService.prefetchWithListener(giftEntity.path, object : ImageLoadCallback {
            override fun onLoadStart() {
            }

            override fun onBitmapLoaded(bitmap: Bitmap) {
                val giftImgView = NetworkImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    visibility = View.GONE
                    setImageUrl(giftEntity.path)
                }
                val size = giftEntity.giftImgSizePx
                // Added hidden and square at the entity's pixel size; the x and y set below are
                // top-left offsets inside this view.
                addView(giftImgView, LayoutParams(size, size))
                val fromUid = giftEntity.fromUid
                val fromView = giftEntity.startView(fromUid)   // from 的礼物特效的起始位置
                val loc = giftEntity.windowLocation()   // 屏幕坐标
                val fromCenter: IntArray = ViewUtils.getCenterInWindow(fromView)
                val middleCenter = giftEntity.windowCenterLocation()
                val offset = size / 2
                // Window coordinates become offsets inside this view by subtracting its own window
                // location, and half the size centres the image: with size 100, loc (0,200) and
                // window centre (540,1170), the target is (490,920).
                val targetX = middleCenter[0] - loc[0] - offset
                val targetY = middleCenter[1] - loc[1] - offset
                val firstAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImgView,
                    PropertyValuesHolder.ofFloat("scaleX", 0F, 1F),
                    PropertyValuesHolder.ofFloat("scaleY", 0F, 1F)
                ).apply {
                    duration = FIRST_ANIMATION_DURATION
                }
                val secondAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImgView,
                    PropertyValuesHolder.ofFloat("scaleX", 1F, 0.7F),
                    PropertyValuesHolder.ofFloat("scaleY", 1F, 0.7F)
                ).apply {
                    duration = SECOND_ANIMATION_DURATION
                }
                val targetScale = 2F
                // Same conversion for the start point, so the image's centre sits on the sender
                // view's centre: a centre of (100,400) gives (50,150) with the values above.
                val flySourceX = (fromCenter[0] - loc[0] - offset).toFloat()
                giftImgView.x = flySourceX
                val flySourceY = (fromCenter[1] - loc[1] - offset).toFloat()
                giftImgView.y = flySourceY
                val thirdAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImgView,
                    PropertyValuesHolder.ofFloat("x", flySourceX, targetX.toFloat()),
                    PropertyValuesHolder.ofFloat("y", flySourceY, targetY.toFloat()),
                    PropertyValuesHolder.ofFloat("scaleX", 0.7F, targetScale),
                    PropertyValuesHolder.ofFloat("scaleY", 0.7F, targetScale)
                ).apply {
                    duration = THIRD_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                }
                animatorSet = AnimatorSet().apply {
                    // Runs a 400 ms pop-in, a 240 ms shrink to 0.7, then an 800 ms flight growing
                    // to 2x, about 1.44 s in total; the pivot stays at its default centre, so
                    // scaling does not shift the image.
                    play(firstAnimator).before(secondAnimator)
                    play(secondAnimator).before(thirdAnimator)
                    addListener(FireworkAnimationListener(
                        giftImgView,
                        this@CommonGiftEffectView,
                        giftEntity,
                        loc,
                        listener,
                        targetX,
                        targetY,
                    ))
                }
                animatorSet!!.start()
            }

            // Reported to the caller's listener as error code 201.
            override fun onLoadEnd() {
                listener?.onError(201)
            }
        })
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val FIRST_ANIMATION_DURATION = 400L
        private const val SECOND_ANIMATION_DURATION = 240L
        private const val THIRD_ANIMATION_DURATION = 800L
    }
}
