/*
 * Lets an SVGA like animation put the static like icon back once playback finishes. The four other
 * callbacks are kept as pass-throughs, so the full interface stays implemented.
 */
package com.lanlatix.weparty.profile.userprofile.component

import com.lanlatix.frame.util.runOnUiThread
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Forwards every callback to a do-nothing proxy, except onFinished, which swaps the like views on
 * the UI thread.
 */
class SvgaCallbackWrapper(
    private val comp: ProfileUserBasisInfoComp
) : SVGACallback {

    // 所有方法均为空实现的代理
    private val svgaCallback = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        NoOpInvocationHandler
    ) as SVGACallback

    override fun onPause() {
        svgaCallback.onPause()
    }

    override fun onRepeat() {
        svgaCallback.onRepeat()
    }

    override fun onFinished() {
        // The view swap is posted to the UI thread because it changes views.
        runOnUiThread(LikeViewsRunnable(comp))
    }

    override fun onStep(frame: Int, percentage: Double) {
        svgaCallback.onStep(frame, percentage)
    }

    override fun onStart() {
        svgaCallback.onStart()
    }

    object NoOpInvocationHandler : InvocationHandler {
        /**
         * Every forwarded SVGACallback method returns void, so Java ignores this return value and
         * returning Unit has no effect.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
            // 不做任何操作
            return Unit
        }
    }
}
