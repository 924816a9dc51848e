/*
 * Socket API declaring the PING call, which sends a PingReq and returns a wrapped PingRes.
 */
package com.lanlatix.weparty.network

import http.RequestBody
import app.network.model.SocketResponse
import app.common.base.Result2 as Result
import com.lanlatix.frame.network.socket.annotation.Uri

interface PingApi {
    @Uri("PING")
    suspend fun ping(@RequestBody req: PingReq): Result<SocketResponse<PingRes>>
}
