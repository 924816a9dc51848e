/*
 * Each invoke fetches a RoomHttpApi from the app network manager's HTTP services, so it works as a
 * zero-argument factory.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App

internal object RoomHttpApiProvider : Function0<RoomHttpApi> {
    override fun invoke(): RoomHttpApi {
        return App.AppHolder.getDatabase().getNetworkManager().getHttpService(
            RoomHttpApi::class.java)
    }
}
