package com.lanlatix.frame.network

import android.os.SystemClock
import callbacks.ResultCallback
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.util.runOnNetworkThread
import com.lanlatix.frame.util.StringUtils
import kotlin.jvm.internal.Ref
import logconfig.LogManager
import app.network.model.SocketRequest
import okio.ByteString.Companion.encodeUtf8

/**
 * Runnable that validates one outgoing JSON message, registers it as pending, queues it on the
 * websocket and arms a timeout; every exit reports a result through the callback exactly once.
 */
class SendMessageTask(
    val msgJson: String,
    val callback: ResultCallback,
    val service: NetworkService,
) : Runnable {
    override fun run() {
        val msgObject = StringUtils.toJsonObject(msgJson)
        if (msgObject == null) {
            callback.onResult(NetworkService.buildErrorJsonForService(service, 1001))
            NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1001)
            return
        }

        // The payload to send lives under "msg"; a missing object is treated the same as
        // unparseable input, code 1001.
        val msg = msgObject.optJSONObject("msg")
        if (msg == null) {
            callback.onResult(NetworkService.buildErrorJsonForService(service, 1001))
            NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1001)
            return
        }

        val uri = msg.optString("uri")
        if (uri.isNullOrEmpty()) {
            callback.onResult(NetworkService.buildErrorJsonForService(service, 1001))
            NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1001, uri)
            return
        }

        val requestResultHandler = RequestResultHandler(callback, service)
        val startTime = SystemClock.elapsedRealtime()
        // The request is built with seqId 0 here; the real id is assigned later, so early failures
        // report with 0.
        val seqIdRef = Ref.LongRef()
        val request = SocketRequest(seqIdRef.element, uri, startTime, requestResultHandler)
        // With no socket at all, the failure also triggers onNetworkChanged so a reconnect can be
        // attempted.
        if (service.webSocket == null) {
            requestResultHandler.onResponse(request, 1003, null)
            NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1003, uri)
            service.onNetworkChanged()
            return
        }

        when (service.connectState) {
            ISocket.ConnectState.DISCONNECT -> {
                if (LogManager.logDelegate == null) {
                    LogManager.defaultLogger.d("tag_socket_msg", "send msg return, connectState is DISCONNECT")
                }
                requestResultHandler.onResponse(request, 1003, null)
                NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1003, uri)
                service.onNetworkChanged()
                return
            }

            // DISCONNECTING answers the caller with 1003 but reports 1010, and does not call
            // onNetworkChanged since a close is already under way.
            ISocket.ConnectState.DISCONNECTING -> {
                if (LogManager.logDelegate == null) {
                    LogManager.defaultLogger.d("tag_socket_msg", "send msg return, connectState is DISCONNECTING")
                }
                requestResultHandler.onResponse(request, 1003, null)
                NetworkService.reportEvent(service, NetSocketStatEvent.Type.SEND, 1010, uri)
                return
            }

            else -> {}
        }

        val data = msg.optJSONObject("data")
        if (data == null) {
            requestResultHandler.onResponse(request, 1001, null)
            NetworkService.reportMsgEvent(NetSocketStatEvent.Type.SEND, 1001, uri, seqIdRef.element)
            return
        }

        // Sequence ids come from incrementing lastActiveTime, so each send gets a distinct,
        // increasing value.
        seqIdRef.element = service.lastActiveTime.incrementAndGet()
        // Key combines uri and seqid, e.g. "user/get_1234"; the response path and the timeout task
        // look the request up by it.
        val key = "${uri}_${seqIdRef.element}"
        // 保存
        service.pendingRequests[key] = request
        // The seqid is written both inside "data" and on "msg" itself.
        data.put("seqid", seqIdRef.element)
        msg.put("data", data)
        msg.put("seqid", seqIdRef.element)

        val socketMsg = msg.toString()
        if (LogManager.logDelegate == null) {
            LogManager.defaultLogger.d("tag_socket_msg", "send, msg:$socketMsg")
        }
        // 发送消息
        val webSocket = service.webSocket
        if (webSocket != null) {
            val bytes = socketMsg.encodeUtf8()
            // The queue checks and update happen under the socket's lock so concurrent senders
            // cannot overshoot the limit or enqueue after close.
            val enqueued = synchronized(webSocket) {
                if (webSocket.failed || webSocket.closeEnqueued) {
                    // 16777216 bytes is 16 MB; exceeding it closes the socket with code 1001 and
                    // this send fails.
                    false
                } else if (webSocket.queueSize + bytes.size > 16777216L) {
                    // 发送队列超过16MB时关闭连接
                    webSocket.close(1001, null)
                    false
                } else {
                    webSocket.queueSize += bytes.size.toLong()
                    webSocket.messageQueue.add(websocket.WebSocket.Message(bytes))
                    webSocket.runWriter()
                    true
                }
            }
            if (enqueued) {
                val info = msgObject.optJSONObject("info")
                // Only requests whose info.core_req equals "1" produce protocol stat events in
                // RequestResultHandler.
                request.coreReq = info?.optString("core_req") == "1"
                // 添加到网络线程切延迟20s执行，通知超时
                val timeoutTask = SendTimeoutTask(service, key, uri, seqIdRef)
                request.timeoutTask = timeoutTask
                // Timeout fires 20000 ms later on the network thread.
                timeoutTask.runOnNetworkThread(20000L)
                return
            }
        }
        // Reached when the socket vanished or enqueue was refused; the entry in pendingRequests
        // stays behind.
        requestResultHandler.onResponse(request, 1002, null)
        NetworkService.reportMsgEvent(NetSocketStatEvent.Type.SEND, 1002, uri, seqIdRef.element)
    }
}
