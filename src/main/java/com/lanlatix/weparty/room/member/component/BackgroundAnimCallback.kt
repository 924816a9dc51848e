/*
 * Listens to an effect player for one background url: on start it passes the component's animView
 * back to the component, and on error it logs that url with the error code.
 */
package com.lanlatix.weparty.room.member.component

import applog.Logger
import com.lanlatix.frame.effect.view.EffectPlayListener

class BackgroundAnimCallback(
    private val component: BackgroundStyleComp,
    private val url: String
) : EffectPlayListener {

    override fun onPlayStart() {
        component.onAnimPlayStart(component.binding.animView)
    }

    override fun onPlayEnd() {

    }

    override fun onError(errorCode: String) {
        super.onError(errorCode)
        Logger.e("BackgroundStyleComp", "updateBackground, failed, url:$url, errorCode:$errorCode")
    }
}
