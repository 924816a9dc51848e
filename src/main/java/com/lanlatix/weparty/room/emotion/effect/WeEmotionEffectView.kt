/*
 * Plays an SVGA emotion effect in a full-size animation view that the constructor creates and
 * adds. play accepts only an SvgaEmotionEffect whose emotion type is SVGA; any other source sends
 * error 100 to the source's callback and to the given callback. Otherwise the effect starts with
 * AnimConfig(1), and the first onPlayEnd decides the outcome. A negative loop count reports
 * onInfiniteLoop and restarts the file with AnimConfig(-1); any other count reports onComplete to
 * the given callback only. pause and stop act on whatever animation is loaded.
 */
package com.lanlatix.weparty.room.emotion.effect

import playback.PlayCallback
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.AnimViewType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.module.emotion.data.EmotionType
import effectdata.AnimConfig
import effectdata.EffectData

class WeEmotionEffectView : FrameLayout, EffectView {

    private val animViewLazy = lazy {
        WeAnimView(context, null)
    }
    private val animView: WeAnimView by animViewLazy

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(animView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        // Before any play has set an animation type, pause returns without doing anything.
        val type: AnimViewType = animView.animType ?: return
        animView.helperMap[type]?.pause()
    }

    override fun play(source: EffectData<out EffectView>?, callback: PlayCallback?) {
        val emotion = (source as? SvgaEmotionEffect)?.takeIf {
            it.emotionData.emotion().type == EmotionType.SVGA.value
        } ?: run {
            source?.callback()?.onError(100)
            callback?.onError(100)
            return
        }
        // Only a negative count loops: -1 gives true, while 0 or 3 both take the onComplete branch
        // after the first onPlayEnd.
        val infinite = emotion.loopCount < 0
        // This is reset on every call, so a view whose earlier play switched to AnimConfig(-1)
        // starts the new effect from the single-pass config again.
        animView.config = AnimConfig(1)
        // A new listener is installed on each play, so end events from an earlier effect no longer
        // reach that effect's callbacks.
        animView.listener = object : AnimListener {
            override fun onPlayEnd() {
                if (infinite) {
                    emotion.playCallback?.onInfiniteLoop()
                    callback?.onInfiniteLoop()
                    // After the first pass, replay the effect in an endless loop
                    animView.config = AnimConfig(-1)
                    animView.setFile(emotion.path(), null, null)
                } else {
                    callback?.onComplete()
                }
            }

            override fun onPlayStart() {
            }
        }
        animView.setFile(emotion.path(), null, null)
    }

    override fun stop() {
        animView.stop()
    }

    override fun setMute(mute: Boolean) {
        // Do nothing
    }
}
