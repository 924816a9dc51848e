/*
 * Network contract for fetching global config lists; the call needs an authenticated session and
 * returns a Result2-wrapped SocketResponse.
 */
package com.lanlatix.weparty.config

import http.AuthRequired
import http.PostRequest
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse

interface GlobalConfigApi {

    @AuthRequired
    @PostRequest("config/getGlobalConfig")
    suspend fun getGlobalConfig(@RequestBody body: GetGlobalConfigReq): Result2<SocketResponse<GetGlobalConfigRes>>
}
