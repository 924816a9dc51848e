/*
 * Contract for the call feature: a self-typed service provider that also supplies a music player,
 * plus call teardown, hang-up, reset and floating-view creation.
 */
package com.lanlatix.weparty.module.call

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MusicPlayerProvider
import app.bonus.typed.TypedItem

interface ICallService : ServiceProvider<ICallService>, MusicPlayerProvider {
    fun releaseCall()
    fun hangUp()
    fun reset()
    fun createFloatView(data: TypedItem): BaseFloatView?
}
