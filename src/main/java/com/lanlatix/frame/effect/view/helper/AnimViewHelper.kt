/*
 * Defines the contract for driving one animation player: building and removing its view, supplying
 * a file with optional dynamic resources and a config, controlling playback and mute, and
 * reporting events to an EffectPlayListener.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.view.View
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimSource
import com.lanlatix.frame.effect.view.EffectPlayListener as WeAnimViewInnerListener

interface AnimViewHelper {
    fun createView(context: Context): View
    fun startPlay()
    fun removeView()
    fun setFile(filePath: String, source: DynamicAnimSource?)
    fun getDuration(): Long?
    fun setConfig(config: AnimExtraConfig)
    fun onAttachedToWindow()
    fun stopAnim()
    fun setListener(listener: WeAnimViewInnerListener?)
    fun setMute(mute: Boolean)
    fun show()
    fun stopPlay()
}
