/*
 * Supplies the router with a fixed array of RocketPanel entries, here a single enter-room URI
 * interceptor, and returns that same array on each call.
 */
package com.lanlatix.weparty.room

import app.rocket.panel.RocketPanel
import com.lanlatix.frame.router.RouterInitProvider
import com.lanlatix.weparty.room.interceptor.EnterRoomUriInterceptor

class RoomActivity_IInterceptor : RouterInitProvider {

    @JvmField
    val interceptors: Array<out RocketPanel> = arrayOf(
        // 进房Uri拦截器
        EnterRoomUriInterceptor()
    )

    override fun getRouterInits(): Array<out RocketPanel> {
        return interceptors
    }
}
