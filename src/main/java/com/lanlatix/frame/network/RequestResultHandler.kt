/*
 * Completes one socket request. It measures the time since reqInfo.reqTime, reports a SOCKET_MSG
 * stat event for core requests other than PING, and logs the outcome. It then gives the callback
 * the raw data for code 200, or otherwise the service's error JSON for the code.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import socketcall.SocketCallback
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.StringUtils
import applog.AppLog as LogManager
import app.network.model.SocketReqInfo as SocketRequest

class RequestResultHandler(val callback: SocketCallback, val service: NetworkService) {
    fun onResponse(reqInfo: SocketRequest, code: Int, data: String?) {
        val time = SystemClock.elapsedRealtime() - reqInfo.reqTime
        val uri = reqInfo.uri
        val seqId = reqInfo.seqId
        var serverCode = 0
        if (reqInfo.isCoreReq && uri != "PING") {
            if (code == 200 && data != null) {
                // serverCode stays 0 unless the code is 200 and data parses as JSON; e.g. code 200
                // with {"code":5} gives 5, and JSON without "code" gives 0 through optInt.
                serverCode = StringUtils.toJsonObject(data)?.optInt("code") ?: 0
            }

            val statEvent = NetProtocolStatEvent(NetProtocolStatEvent.Action.SOCKET_MSG)
            statEvent.seqIdParam.set(seqId)
            statEvent.uriParam.set(uri)
            statEvent.codeParam.set(code)
            statEvent.serverCodeParam.set(serverCode)
            statEvent.durationParam.set(time)
            statEvent.report()
        }
        if (LogManager.consoleConfig == null) {
            LogManager.defaultLogger.d("tag_socket_msg", "send msg, seqId:$seqId, uri:$uri, isCoreReq:${reqInfo.isCoreReq}, code:$code, serverCode:$serverCode, duration:$time")
        }
        if (code == 200) {
            callback.onResult(data)
        } else {
            // Non-200 codes, including the local failure codes SendMessageTask passes in, reach
            // the callback as the service's error JSON, never as raw data.
            callback.onResult(service.buildErrorJson(code))
        }
    }
}
