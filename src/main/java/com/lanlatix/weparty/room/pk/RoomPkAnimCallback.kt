package com.lanlatix.weparty.room.pk

import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.Proxy

/**
 * Only onFinished has its own handling. It removes the animation view when
 * comp.isFinishedOrDetached() is true. All other callbacks pass to the no-op delegate.
 */
class RoomPkAnimCallback(private val comp: RoomPKComp) : SVGACallback {

    // Callbacks not handled here go to a proxy that does nothing.
    private val delegate = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        SvgaCallbackHandler
    ) as SVGACallback

    override fun onRepeat() {
        delegate.onRepeat()
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onFinished() {
        if (comp.isFinishedOrDetached()) {
            comp.roomPkAnim.remove()
        }
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onStep(frame: Int, percentage: Double) {
        delegate.onStep(frame, percentage)
    }
}
