/*
 * Shows a heart icon over the lower part of the seat avatar when a couple type is set, and hides
 * it when the type is null. Each non-null call cancels any running animation, sets the icon for
 * that type and plays a four-step scale animation. currentAnimator holds the running set so that a
 * later call or a window detach can cancel it. attachListener holds the one detach listener
 * currently registered on the view.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

class IntimacyEffectDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_intimacy_effect_decor, dynamicLayers),
    CoupleSeatView {
    /**
     * Cleared when the set ends or is cancelled while isViewAttached() holds, and also on detach
     * or on a null type.
     */
    var currentAnimator: AnimatorSet? = null
    /**
     * Always the listener added most recently, so it can be removed before the next one is added.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    override fun setCoupleType(type: CoupleType?) {
        if (type == null) {
            currentAnimator?.cancel()
            currentAnimator = null
            hide()
        } else {
            show()
            withView { view ->
                view.clearAnimation()
                // Cancelling first lets the old set's listener run its cleanup before the new icon
                // is set and before currentAnimator is reassigned.
                currentAnimator?.cancel()
                // This `when` is used as an expression, so it must be exhaustive; a new CoupleType
                // value will not compile until it has an icon here.
                val iconRes = when (type) {
                    CoupleType.Couple -> com.lanlatix.weparty.R.drawable.couple_love_mic_heart_ic
                    CoupleType.Friend -> com.lanlatix.weparty.R.drawable.couple_friend_mic_heart_ic
                }
                view.setImageResource(iconRes)
                val animatorSet = AnimatorSet()
                // The full timeline is a pop from 0 to 1.1 (150 ms), a settle to 1.0 (150 ms), a
                // hold (2500 ms), then a shrink to 0 (150 ms), 2950 ms in all.
                val scaleXFrom0to1_1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.1f)
                val scaleYFrom0to1_1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.1f)
                val animIn = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    scaleXFrom0to1_1,
                    scaleYFrom0to1_1
                ).setDuration(150L)

                val scaleXFrom1_1To1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1.0f)
                val scaleYFrom1_1To1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1.0f)
                val animBig = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    scaleXFrom1_1To1,
                    scaleYFrom1_1To1
                ).setDuration(150L)

                // Animating SCALE_Y from 1.0 to 1.0 changes nothing visible and works only as a
                // 2500 ms pause between the settle and the shrink.
                val scaleYFromNormal = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.0f)
                val animNormal = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    scaleYFromNormal
                ).setDuration(2500L)

                val scaleXFrom1To0 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f)
                val scaleYFrom1To0 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f)
                val animOut = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    scaleXFrom1To0,
                    scaleYFrom1To0
                ).setDuration(150L)

                // Each step starts when the previous one ends, so the icon finishes at scale 0
                // even though the view stays shown.
                animatorSet.playSequentially(animIn, animBig, animNormal, animOut)
                currentAnimator = animatorSet

                // End and cancel run the same cleanup, and only while isViewAttached() holds.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isViewAttached()) {
                            currentAnimator = null
                            SeatImageHelper.SeatImageBinder.unbind(view)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (isViewAttached()) {
                            currentAnimator = null
                            SeatImageHelper.SeatImageBinder.unbind(view)
                        }
                    }
                })

                // The set starts before the attach check, so a view outside the window has it
                // cancelled right away in the else branch.
                animatorSet.start()

                // Stop the animation once the view leaves the window
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit

                    // The listener removes itself once the view detaches.
                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        currentAnimator?.cancel()
                        currentAnimator = null
                    }
                }
                // Removing the previous listener first keeps at most one detach listener on the
                // view across repeated calls.
                if (view.isAttachedToWindow) {
                    attachListener?.let { view.removeOnAttachStateChangeListener(it) }
                    attachListener = listener
                    view.addOnAttachStateChangeListener(listener)
                } else {
                    currentAnimator?.cancel()
                    currentAnimator = null
                }
            }
        }
    }

    /**
     * FIT_XY stretches the icon to fill the 30dp square.
     */
    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * The icon is constrained on all four sides to the avatar, so it is centred horizontally. A
     * vertical bias of 0.98 puts 98% of the spare height above it: for a 60dp avatar the 30dp of
     * spare height gives a top offset of 29.4dp.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ScreenUtil.dpToPx(30f),
            ScreenUtil.dpToPx(30f)
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            verticalBias = 0.98f
        }
    }
}
