/*
 * Declares the contract for an effect player view: main-thread play, stop and pause of a
 * DynamicEffect, plus muting, visibility and attaching to or detaching from a parent ViewGroup.
 */
package com.lanlatix.frame.effect.view

import android.view.ViewGroup
import androidx.annotation.MainThread
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect

interface EffectView2 {
    @MainThread
    fun play(entity: DynamicEffect<out EffectView2>?, listener: PlayerListener?)

    @MainThread
    fun stop()

    @MainThread
    fun pause()

    fun setMute(mute: Boolean)

    fun setVisibility(visible: Boolean)

    fun isVisibility(): Boolean

    fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams)

    fun removeFromParent(parent: ViewGroup)
}
