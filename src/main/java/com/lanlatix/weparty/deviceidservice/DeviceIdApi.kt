/*
 * Declares an authenticated POST to account/updateDeviceId that sends an UpdateDeviceIdRequest
 * body and returns a Result2 wrapping a string payload.
 */
package com.lanlatix.weparty.deviceidservice

import http.AuthRequired
import http.PostRequest
import http.RequestBody

import app.common.base.Result2
import app.network.model.SocketResponse as ApiPayload

interface DeviceIdApi {

    @AuthRequired
    @PostRequest("account/updateDeviceId")
    suspend fun updateDeviceId(@RequestBody request: UpdateDeviceIdRequest): Result2<ApiPayload<String>>

}
