/*
 * Exposes the call feature as one object that is both a dynamic module named "call" and an
 * ICallService itself, forwarding every call and property read to whatever getService() returns at
 * that moment. emptyService() supplies a stand-alone implementation whose methods do nothing,
 * return null, or hand out a no-op media channel, so callers of the forwarding methods need no
 * null checks of their own.
 */
package com.lanlatix.weparty.module.call

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MediaConfigProvider
import com.lanlatix.weparty.media.NoOpMediaChannel
import app.bonus.typed.TypedItem

object CallModule : BaseDynamicModule<ICallService>(ICallService::class), ICallService {

    override fun getModuleName(): String {
        return "call"
    }

    override fun emptyService(): ServiceProvider<ICallService> {
        return object : ICallService {
            override fun releaseCall() {

            }

            override fun getService(): ServiceProvider<ICallService>? {
                return null
            }

            override fun hangUp() {

            }

            override fun reset() {

            }

            /**
             * This getter builds a new NoOpMediaChannel on every read, so two reads never return
             * the same instance.
             */
            override val musicPlayer: MediaConfigProvider
                get() = NoOpMediaChannel()

            override fun createFloatView(data: TypedItem): BaseFloatView? {
                return null
            }
        }
    }

    override fun releaseCall() {
        getService().releaseCall()
    }

    override fun hangUp() {
        getService().hangUp()
    }

    override fun reset() {
        getService().reset()
    }

    /**
     * This is re-evaluated through getService() on each access instead of being cached, so it
     * follows any change in the provider.
     */
    override val musicPlayer: MediaConfigProvider
        get() = getService().musicPlayer

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return getService().createFloatView(data)
    }
}
