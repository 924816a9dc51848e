/*
 * Plays a heart animation over a group of seat views for a couple or friend pairing, as an
 * EffectView2 that an effect framework drives through play, stop and the attach methods.
 * startEffect builds one heart per target view, places it relative to the anchor and gives it its
 * own scale sequence. All sequences run together in the AnimatorSet kept in animatorSet.
 * heartViews holds the hearts on screen so that stop and the animation listener can remove them.
 * The callback gets onComplete when the effect ends, is cancelled, or cannot find every view.
 */
package com.lanlatix.weparty.couple.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.frame.util.ViewLocationUtil
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.export.R

import coupleeffect.CoupleEffectParams
import effectcallback.EffectCallback
import effectrequest.EffectRequest

class CoupleOnMicEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val heartViews: MutableList<View> = mutableListOf()
    private var animatorSet: AnimatorSet? = null

    /**
     * Any request that is not a CoupleEffectParams is rejected with onError(100), and nothing is
     * drawn.
     */
    override fun play(request: EffectRequest<out EffectView2>?, callback: EffectCallback?) {
        val params = request as? CoupleEffectParams
        if (params == null) {
            callback?.onError(100)
            return
        }
        startEffect(params, callback)
    }

    override fun pause() = Unit

    /**
     * Cancelling a running set fires the listener's cancel branch, which removes the hearts and
     * calls onComplete before removeAllHeartViews runs here.
     */
    override fun stop() {
        animatorSet?.cancel()
        removeAllHeartViews()
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun setMute(mute: Boolean) {
        super<EffectView2>.setMute(mute)
    }

    private fun startEffect(params: CoupleEffectParams, callback: EffectCallback?) {
        val type = params.type
        val heartRes = when (type) {
            CoupleType.Couple -> R.drawable.couple_love_mic_heart_ic
            CoupleType.Friend -> R.drawable.couple_friend_mic_heart_ic
        }
        val widthHeight = params.size
        // Integer division, so a size of 121 gives a radius of 60.
        val effectRadius = params.size / 2
        val anchorLocation = params.anchorLocation()
        val delta = DisplayUtil.dp2px(5f)
        val playList = mutableListOf<AnimatorSet>()

        for (id in params.viewIds) {
            // A missing view aborts the whole effect, not just this heart; the size check
            // after the loop reports it.
            val targetView = params.viewFinder.invoke(id) ?: break
            val location = ViewLocationUtil.getLocation(targetView)

            // 特效view左上角 = 目标view相对锚点的位置 - 特效半径，纵向再下移delta
            val toX = location[0] - anchorLocation[0] - effectRadius
            val toY = location[1] - anchorLocation[1] - effectRadius + delta

            // Each heart is kept in heartViews but is not attached yet; attaching waits until
            // every target view has been found.
            val heartImg = AppCompatImageView(context)
                .apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(heartRes)
                    x = toX.toFloat()
                    y = toY.toFloat()
                }
            heartViews.add(heartImg)

            // 起始动画
            val startAnimatorSet = ObjectAnimator.ofPropertyValuesHolder(
                heartImg,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
            ).apply {
                duration = 150
            }

            val midAnimatorSet = ObjectAnimator.ofPropertyValuesHolder(
                heartImg,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
            ).apply {
                duration = 150
            }
            // Alpha goes from 1 to 1, so this step only holds the heart at full size for 2500 ms.
            val keepAnimatorSet = ObjectAnimator.ofPropertyValuesHolder(
                heartImg,
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
            ).apply {
                duration = 2500
            }
            val endAnimatorSet = ObjectAnimator.ofPropertyValuesHolder(
                heartImg,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            ).apply {
                duration = 150
            }

            // One heart runs 150 + 150 + 2500 + 150 = 2950 ms: it grows to 1.1, settles to 1,
            // holds, then shrinks to 0.
            playList.add(AnimatorSet().apply {
                playSequentially(startAnimatorSet, midAnimatorSet, keepAnimatorSet, endAnimatorSet)
            })
        }

        // The break leaves hearts unbuilt and brings control here. The hearts that were built are
        // dropped without being shown, and the callback sees onComplete, not onError.
        if (heartViews.size < params.viewIds.size) {
            heartViews.clear()
            callback?.onComplete()
            return
        }

        for (heartView in heartViews) {
            addView(heartView, LayoutParams(widthHeight, widthHeight))
        }

        animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        // The first sequence anchors the builder and the rest join through with, so all hearts
        // animate at once and the set lasts as long as one sequence.
        for (i in playList.indices) {
            if (i == 0) {
                builder = animatorSet?.play(playList[i])
            } else {
                builder?.with(playList[i])
            }
        }

        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // A cancelled AnimatorSet also calls onAnimationEnd after onAnimationCancel. This flag
            // stops that second call from reporting completion twice.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                heartViews.forEach { it.visibility = VISIBLE }
            }

            override fun onAnimationEnd(animation: Animator) {
                removeAllHeartViews()
                if (!cancelled) callback?.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                removeAllHeartViews()
                callback?.onComplete()
            }
        })
        animatorSet?.start()
    }

    private fun removeAllHeartViews() {
        // Removal is posted, so each view leaves the layout later on the message queue while the
        // list is emptied at once. A second call therefore does nothing.
        heartViews.forEach { post { removeView(it) } }
        heartViews.clear()
    }
}
