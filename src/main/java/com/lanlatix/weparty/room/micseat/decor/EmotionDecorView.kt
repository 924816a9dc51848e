/*
 * Plays emotion animations over a seat's avatar. For each SendEmotionNotify, a coroutine in the
 * view's scope downloads the animation through EmotionModule. It then adds the animation to the
 * EffectView as an EmotionEffectConfig with a layer and an optional completion callback. If the
 * download yields no path, nothing plays. When the caller asks to hear about completion, the
 * callback calls EmotionModule.registerEmotionNotify once for that notify.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import app.callback2.PlayerListener
import app.coroutine.getViewScope
import emotion.event.SendEmotionNotify
import kotlinx.coroutines.launch

class EmotionDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<EffectView>(R.id.id_mic_seat_emotion, dynamicLayers), SeatEventCallback {
    override fun onSeatEvent(notify: SendEmotionNotify, notifyAnimationPlayComplete: Boolean) {
        withView {
            // The download runs in a coroutine, so onSeatEvent returns before the animation is
            // ready.
            it.getViewScope().launch {
                val animPath = EmotionModule.downloadEmotion(notify)
                if (animPath == null) return@launch
                // custom emotions are played on a different layer
                val layer = if (notify.emotionInfo.isCustomEmotion) 3 else 0
                // A callback is built only when the caller asked to hear about completion;
                // otherwise the entity is added without one.
                val callback = if (!notifyAnimationPlayComplete) null else object : PlayerListener {
                    // The emotion view and the effect view holding it both pass the end on, so
                    // only the first is reported.
                    private var reported = false
                    override fun onPlayStart() {}
                    override fun onComplete() {
                        if (reported) return
                        reported = true
                        EmotionModule.registerEmotionNotify(notify)
                    }
                    // Errors and infinite loops are ignored, so registerEmotionNotify runs only
                    // after a normal completion.
                    override fun onError(errorCode: Int) {}
                    override fun onInfiniteLoop() {}
                }
                // Each notify adds its own entity, and each callback keeps its own reported flag.
                it.addEntity(EmotionEffectConfig(animPath, notify, layer, callback = callback))
            }
        }
    }

    override fun createView(context: Context): EffectView = EffectView(context)

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val size = seatSize
        return ConstraintLayout.LayoutParams(size, size).apply {
            val leftBottomAnchor = R.id.id_mic_seat_avatar_decor
            startToStart = leftBottomAnchor
            endToEnd = leftBottomAnchor
            topToTop = leftBottomAnchor
            bottomToBottom = leftBottomAnchor
            // The size passed to the constructor is replaced here with 1.22 times the seat size,
            // and the four constraints keep it centered. With a seatSize of 100 px the view is 122
            // × 122 px and extends 11 px past the avatar on each side.
            this.width = (size * 1.22f).toInt()
            this.height = (size * 1.22f).toInt()
        }
    }
}
