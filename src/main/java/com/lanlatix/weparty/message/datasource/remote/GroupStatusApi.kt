/*
 * Declares one suspend call to the IN_GROUP_STATUS socket URI with an InGroupReq body; the payload
 * type is Any, so callers get no typed result.
 */
package com.lanlatix.weparty.message.datasource.remote

import http.AuthRequired
import http.RequestBody
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.network.socket.annotation.Uri
import com.lanlatix.weparty.message.sessiondetail.InGroupReq

interface GroupStatusApi {
    @AuthRequired

    @Uri("IN_GROUP_STATUS")
    suspend fun getGroupStatus(@RequestBody req : InGroupReq): Result2<SocketResponse<Any>>

}
