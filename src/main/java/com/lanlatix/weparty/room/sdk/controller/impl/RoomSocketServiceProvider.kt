/*
 * Creates a RoomSocketApi from App.instance's network service on each invocation; this object
 * keeps no cached instance.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomSocketApi

internal object RoomSocketServiceProvider : () -> RoomSocketApi {
    override fun invoke(): RoomSocketApi {
        return App.instance.networkService.createSocketService(RoomSocketApi::class.java)
    }
}
