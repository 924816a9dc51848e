/*
 * Validates a JSON send request, gives it a sequence id, records it as pending, writes it to the
 * service's WebSocket and schedules a 20 s timeout task. msgJson must hold a "msg" object with a
 * non-empty "uri" and a "data" object. An optional "info.core_req" of "1" marks the request as
 * core, so RequestResultHandler reports stats for it. Every failure path gives the callback an
 * error result and reports a SEND stat event with a code.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import socketcall.SocketCallback
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.util.runOnNetworkThread
import com.lanlatix.frame.util.StringUtils
import kotlin.jvm.internal.Ref
import applog.AppLog as LogManager
import app.network.model.SocketReqInfo as SocketRequest
import okio.ByteString.Companion.encodeUtf8

class SendMessageTask(
    val msgJson: String,
    val callback: SocketCallback,
    val service: NetworkService,
) : Runnable {
    override fun run() {
        val msgObject = StringUtils.toJsonObject(msgJson)
        if (msgObject == null) {
            // Malformed input is answered before any SocketRequest exists, so no duration is
            // measured or logged.
            callback.onResult(service.buildErrorJson(1001))
            service.reportEvent(NetSocketStatEvent.Type.SEND, 1001)
            return
        }

        val msg = msgObject.optJSONObject("msg")
        if (msg == null) {
            callback.onResult(service.buildErrorJson(1001))
            service.reportEvent(NetSocketStatEvent.Type.SEND, 1001)
            return
        }

        val uri = msg.optString("uri")
        if (uri.isNullOrEmpty()) {
            callback.onResult(service.buildErrorJson(1001))
            service.reportEvent(NetSocketStatEvent.Type.SEND, 1001, uri)
            return
        }

        // From here on, failures go through requestResultHandler.onResponse, so they are logged
        // with seqId and duration just like replies.
        val requestResultHandler = RequestResultHandler(callback, service)
        val startTime = SystemClock.elapsedRealtime()
        val seqIdRef = Ref.LongRef()
        // seqIdRef.element is still 0 here, so early failures log seqId 0; the same Ref is later
        // handed to SendTimeoutTask.
        val request = SocketRequest(seqIdRef.element, uri, startTime, requestResultHandler)
        if (service.webSocket == null) {
            requestResultHandler.onResponse(request, 1003, null)
            service.reportEvent(NetSocketStatEvent.Type.SEND, 1003, uri)
            // onNetworkChanged is called only for a missing socket or DISCONNECT, not for
            // DISCONNECTING.
            service.onNetworkChanged()
            return
        }

        when (service.connectState) {
            ISocket.ConnectState.DISCONNECT -> {
                if (LogManager.consoleConfig == null) {
                    LogManager.defaultLogger.d("tag_socket_msg", "send msg return, connectState is DISCONNECT")
                }
                requestResultHandler.onResponse(request, 1003, null)
                service.reportEvent(NetSocketStatEvent.Type.SEND, 1003, uri)
                service.onNetworkChanged()
                return
            }

            ISocket.ConnectState.DISCONNECTING -> {
                if (LogManager.consoleConfig == null) {
                    LogManager.defaultLogger.d("tag_socket_msg", "send msg return, connectState is DISCONNECTING")
                }
                requestResultHandler.onResponse(request, 1003, null)
                service.reportEvent(NetSocketStatEvent.Type.SEND, 1010, uri)
                return
            }

            else -> {}
        }

        // data is checked after the connection state, so a missing data object on a disconnected
        // socket reports 1003, not 1001.
        val data = msg.optJSONObject("data")
        if (data == null) {
            requestResultHandler.onResponse(request, 1001, null)
            service.reportEvent(NetSocketStatEvent.Type.SEND, 1001, uri)
            return
        }

        // Ids come from incrementAndGet on service.lastActiveTime; e.g. uri "a/b" with id 42 gives
        // pending key "a/b_42", which SendTimeoutTask also receives.
        seqIdRef.element = service.lastActiveTime.incrementAndGet()
        val key = "${uri}_${seqIdRef.element}"
        // 保存
        service.pendingRequests[key] = request
        // The seqid is stamped into both the data object and msg itself.
        data.put("seqid", seqIdRef.element)
        msg.put("data", data)
        msg.put("seqid", seqIdRef.element)

        // Only msg is sent; the outer "info" object stays local.
        val socketMsg = msg.toString()
        if (LogManager.consoleConfig == null) {
            LogManager.defaultLogger.d("tag_socket_msg", "send, msg:$socketMsg")
        }
        // 发送消息
        val webSocket = service.webSocket
        if (webSocket != null) {
            val bytes = socketMsg.encodeUtf8()
            // OkHttp refuses the send once the socket is closing or its queue passes 16 MB (closing it with 1001).
            val enqueued = webSocket.send(bytes)
            if (enqueued) {
                val info = msgObject.optJSONObject("info")
                // core_req must be the string "1"; a missing info object or key leaves isCoreReq
                // false.
                request.isCoreReq = info?.optString("core_req") == "1"
                // 添加到网络线程切延迟20s执行，通知超时
                val timeoutTask = SendTimeoutTask(service, key, uri, seqIdRef)
                request.sendTimeoutTask = timeoutTask
                runOnNetworkThread(timeoutTask, 20000L)
                return
            }
        }
        // Reached when webSocket became null after the earlier check or send returned false.
        requestResultHandler.onResponse(request, 1002, null)
        service.reportEvent(NetSocketStatEvent.Type.SEND, 1002, uri)
    }
}
