package com.lanlatix.frame.network

import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.util.runOnNetworkThread
import kotlin.jvm.internal.Ref
import okhttp3.Response
import okhttp3.WebSocket
import org.json.JSONObject
import task.ReconnectTask

/**
 * Network-thread work for the websocket's life: closing it on request, the closing, closed and
 * failure callbacks, text frames, and the send timeout of one request. Callbacks of a socket that
 * is no longer the current one are dropped.
 */
class CloseTask(val kind: Int, val service: NetworkService, val code: ISocket.CloseCode) : Runnable {
    override fun run() {
        service.changeConnectState(ISocket.ConnectState.DISCONNECTING, ISocket.ConnectStateReason.CLOSING)
        service.webSocket?.close(code.code, null)
    }
}

class SocketClosingTask(val service: NetworkService, val webSocket: WebSocket, val code: Int, val reason: String) : Runnable {
    override fun run() {
        if (service.webSocket != webSocket) return
        service.changeConnectState(ISocket.ConnectState.DISCONNECTING, ISocket.ConnectStateReason.CLOSING)
        service.reportConnectResult(NetSocketStatEvent.ConnectResult.CLOSING, code, reason)
    }
}

class SocketClosedTask(val service: NetworkService, val webSocket: WebSocket, val code: Int, val reason: String) : Runnable {
    override fun run() {
        if (service.webSocket != webSocket) return
        service.webSocket = null
        service.changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.CLOSE)
        service.reportConnectResult(NetSocketStatEvent.ConnectResult.CLOSED, code, reason)
    }
}

/**
 * A failed socket is dropped and opened again after a delay that grows with each attempt
 * (2 s, 4 s ... at most 30 s).
 */
class SocketFailureTask(val service: NetworkService, val webSocket: WebSocket, val response: Response?, val t: Throwable) : Runnable {
    override fun run() {
        if (service.webSocket != webSocket) return
        service.webSocket = null
        service.changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.ERROR_RECONNECT)
        service.reportConnectResult(NetSocketStatEvent.ConnectResult.FAILURE, response?.code, t.message)
        service.connectAttempts++
        runOnNetworkThread(ReconnectTask(service, 1), minOf(service.connectAttempts * 2000L, 30000L))
    }
}

/**
 * A text frame carries the message JSON as it is.
 */
class FailureTask(val service: NetworkService, val webSocket: WebSocket, val text: String) : Runnable {
    override fun run() {
        if (service.webSocket != webSocket) return
        service.dispatchMessage(try { JSONObject(text) } catch (e: Exception) { null })
    }
}

/**
 * Answers a request still pending after its timeout with 1000.
 */
class SendTimeoutTask(val service: NetworkService, val key: String, val uri: String, val seqId: Ref.LongRef) : Runnable {
    override fun run() {
        val request = service.pendingRequests.remove(key) ?: return
        request.callback.onResponse(request, 1000, null)
        service.reportEvent(NetSocketStatEvent.Type.SEND, 1000, uri)
    }
}
