/*
 * Each invoke fetches a RoomSocketApi from the app network manager's socket services, so it works
 * as a zero-argument factory.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.api.RoomSocketApi
import com.lanlatix.weparty.App

internal object RoomSocketApiProvider : Function0<RoomSocketApi> {
    override fun invoke(): RoomSocketApi {
        return App.AppHolder.getDatabase().getNetworkManager().getSocketService(
            RoomSocketApi::class.java)
    }
}
