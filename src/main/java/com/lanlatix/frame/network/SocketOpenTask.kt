/*
 * Runs when a WebSocket opens: if it is still the service's current socket, it marks the service
 * CONNECTED, reports a successful connect and resets the retry counter; otherwise it only logs.
 */
package com.lanlatix.frame.network

import com.lanlatix.frame.network.stat.NetSocketStatEvent
import applog.AppLog
import okhttp3.WebSocket

/**
 * WebSocket 连接成功后的处理任务。
 * 验证 WebSocket 实例匹配后更新连接状态为 CONNECTED，并上报连接成功事件。
 */
class SocketOpenTask(
    val service: NetworkService,
    val webSocket: WebSocket
) : Runnable {

    override fun run() {
        // A stale socket from an earlier attempt must not change the state of the newer
        // connection.
        if (service.webSocket != webSocket) {
            AppLog.e(
                "tag_socket_connect",
                "onOpen, socket not match, socket:${service.webSocket}, webSocket:$webSocket"
            )
            return
        }
        service.changeConnectState(
            ISocket.ConnectState.CONNECTED,
            ISocket.ConnectStateReason.INITIATIVE
        )
        AppLog.i("tag_socket_connect", "onOpen, connectState:${service.connectState}")
        service.reportConnectResult(NetSocketStatEvent.ConnectResult.CONNECTED)
        service.connectAttempts = 0
    }
}
