/*
 * Hosts a TCEffectAnimView inside a FrameLayout and plays effects through it as an EffectView2,
 * forwarding pause, stop and mute straight to that inner view. play() accepts only TCEffectEntity
 * effects and reports error 100 for anything else. For accepted effects it attaches the inner view
 * full-size, turns the effect's layer into a loop count and applies a config carrying the license
 * key from TCEffectManager. It then registers a listener that posts completion and errors to the
 * UI thread, and starts playback only when TCEffectManager reports licensed, otherwise reporting
 * -1.
 */
package com.lanlatix.frame.effect.error

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.dynamic.DynamicEffect
import app.common.base.lazyNone
import base.logd
import base.logw
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant
import effect.TCEffectEntity

internal class TCEffectView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle), EffectView2 {

    /**
     * Every member reaches the inner view through the getter below, which reads this holder's
     * value.
     */
    private val tcEffectAnimViewHolder = lazyNone { TCEffectAnimView(context) }

    private val tcEffectAnimView: TCEffectAnimView
        get() = tcEffectAnimViewHolder.value

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        tcEffectAnimView.pause()
    }

    override fun play(effect: DynamicEffect<EffectView2>, callback: PlayerListener?) {
        if (effect !is TCEffectEntity) {
            callback?.onError(100)
            return
        }
        tcEffectAnimView.setMute(false)
        // Reuses the inner view's params once attached, else new ones; this view's own params
        // belong to its parent.
        val layoutParams = (tcEffectAnimView.layoutParams as? LayoutParams) ?: LayoutParams(-1, -1)
        // -1 is MATCH_PARENT, so params that are reused are forced back to filling this view on
        // each play.
        layoutParams.width = -1
        layoutParams.height = -1
        // The inner view is added only on the first play, because adding a child that already has
        // a parent throws. Later plays just reapply the params.
        if (tcEffectAnimView.parent == null) {
            layoutParams.gravity = Gravity.CENTER
            addView(tcEffectAnimView, layoutParams)
        } else {
            tcEffectAnimView.layoutParams = layoutParams
        }
        tcEffectAnimView.visibility = VISIBLE
        val layer = effect.layer
        // Negative layers become -1, zero becomes a single loop, and positive values pass through
        // unchanged: layer 0 gives 1 and layer 3 gives 3.
        val repeat = if (layer < 0) -1 else if (layer == 0) 1 else layer
        tcEffectAnimView.setLoopCount(repeat)
        tcEffectAnimView.setScaleType(TCEffectPlayerConstant.ScaleType.CENTER_CROP)
        tcEffectAnimView.setFetchResource(null)
        // 配置key
        val extendMapParams = hashMapOf(
            "PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY" to (TCEffectManager.config?.licenseKey
                ?: ""),
        )
        val tcEffectConfig = TCEffectConfig.Builder()
            .setExtendMapParams(extendMapParams)
            .setCodecType(TCEffectConfig.CodecType.TX_LITEAV_SDK)
            .build()
        tcEffectAnimView.setConfig(tcEffectConfig)
        val listener = object : TCEffectAnimView.IAnimPlayListener {
            override fun onPlayStart() {
                "onPlayStart".logd(LOG_TAG)
            }

            override fun onPlayEnd() {
                "onPlayEnd".logd(LOG_TAG)
                // The completion callback is posted through runOnUiThread, so the caller receives
                // it there whichever thread the player reports on.
                runOnUiThread {
                    callback?.onComplete()
                }
            }

            override fun onPlayError(errorCode: Int) {
                "onPlayError, error:$errorCode".logw(LOG_TAG, throwable = null)
                runOnUiThread {
                    callback?.onError(errorCode)
                }
            }

            override fun onPlayEvent(eventType: Int, bundle: Bundle?) {}
        }
        tcEffectAnimView.setPlayListener(listener)
        // This check comes after the view is attached, shown and configured, so an unlicensed call
        // leaves a visible view that never starts. Its -1 error is delivered synchronously on the
        // calling thread, unlike player errors, which are posted.
        if (!TCEffectManager.licensed) {
            callback?.onError(-1)
            return
        }
        tcEffectAnimView.startPlay(null)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(isMute: Boolean) {
        tcEffectAnimView.setMute(isMute)
    }

    override fun setVisibility(visibility: Boolean) {
        // false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    override fun stop() {
        tcEffectAnimView.stopPlay(true)
    }

    internal companion object {

        private val LOG_TAG = "tag_effect_view_tc"
    }
}
