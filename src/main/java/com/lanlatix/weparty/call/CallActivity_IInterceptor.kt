/*
 * Supplies the router with a single EnterCallUriInterceptor.
 */
package com.lanlatix.weparty.call

import com.lanlatix.frame.router.RouterInitProvider
import com.lanlatix.weparty.call.interceptor.EnterCallUriInterceptor
import app.rocket.panel.RocketPanel

class CallActivity_IInterceptor : RouterInitProvider {
    /**
     * Returns the same array on every call; the array is built once, when the provider is
     * constructed.
     */
    override fun getRouterInits(): Array<RocketPanel> = interceptors
    val interceptors = arrayOf<RocketPanel>(
            EnterCallUriInterceptor()
    )
}
