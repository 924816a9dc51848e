/*
 * Creates a RoomHttpApi from the app's network service on every invocation; nothing is cached
 * here.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomHttpApi

internal object RoomHttpServiceProvider : () -> RoomHttpApi {
    override fun invoke(): RoomHttpApi {
        return App.instance.networkService.createHttpService(RoomHttpApi::class.java)
    }
}
