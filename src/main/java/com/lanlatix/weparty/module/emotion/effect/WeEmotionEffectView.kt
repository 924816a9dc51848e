/*
 * A FrameLayout effect view that plays SVGA emotion effects through a single WeAnimView filling
 * it. play only accepts a WeEmotionEffectInfo whose emotion type is SVGA. Any other effect reports
 * error 100 to both the effect's extraConfig and the listener. The first play runs once. When that
 * pass ends, an effect with negative weight switches the anim view to loop -1, reloads the same
 * file and reports an infinite loop. Any other effect reports completion. Pause, stop and
 * visibility calls go to the anim view or to the layout itself.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.module.emotion.data.EmotionType
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicEffect
import app.common.base.lazyNone

internal class WeEmotionEffectView : FrameLayout, EffectView2 {
    /**
     * Although lazy, the view is created at construction, because the constructor adds it as a
     * child.
     */
    private val animViewLazy = lazyNone { WeAnimView(context, null) }
    private val animView: WeAnimView
        get() = animViewLazy.value
    
    /**
     * This constructor delegates to the three-argument one, so the anim view is added on both
     * paths.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(animView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return getVisibility() == VISIBLE
    }

    override fun pause() {
        // Without a current anim type there is no helper to stop, so pause does nothing.
        val type = animView.animViewType ?: return
        animView.helperMap[type]?.stopAnim()
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        val info = effect as? WeEmotionEffectInfo
        if (info == null || info.emotionNotify.emotionInfo.type != EmotionType.SVGA.value) {
            // Both the effect's own listener and the caller's listener receive the same code 100.
            effect?.extraConfig?.onError(100)
            listener?.onError(100)
            return
        }
        // A negative weight marks the effect as looping forever.
        val infinite = info.weight < 0
        animView.apply {
            // The first pass is limited to one loop so that onPlayEnd fires and can choose between
            // looping and completing.
            setConfig(AnimExtraConfig(loop = 1))
            setListener(object : EffectPlayListener {
                override fun onPlayStart() {
                }

                override fun onPlayEnd() {
                    if (infinite) {
                        info.listener?.onInfiniteLoop()
                        listener?.onInfiniteLoop()
                        // The config is set before setFile, so the reloaded file plays with loop
                        // -1.
                        animView.setConfig(AnimExtraConfig(loop = -1))
                        animView.setFile(info.layoutName, null, null)
                    } else {
                        listener?.onComplete()
                    }
                }
            })
            setFile(info.layoutName, null, null)
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Mute is ignored by this view.
     */
    override fun setMute(mute: Boolean) {}

    override fun setVisibility(visibility: Boolean) {
        // The Boolean overload maps true to VISIBLE and false to GONE, so a hidden view takes no
        // layout space.
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    override fun stop() {
        animView.stopPlay()
    }
}
