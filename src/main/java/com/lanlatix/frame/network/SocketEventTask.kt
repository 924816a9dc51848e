/*
 * Handles a binary WebSocket frame for a NetworkService when kind is 0; any other kind does
 * nothing. Frames from a socket other than the service's current one are dropped. The first byte's
 * low four bits choose the decoding: a value equal to the service's encodeType means the rest is
 * gunzipped, and any other value means it is read as UTF-8. The resulting JSON is dispatched by
 * its uri, and CTL_MERGE is unpacked into one dispatch per array element. Decode, parse and
 * empty-uri failures are logged, and the null-text, bad-JSON and empty-uri cases are also reported
 * as RECEIVE events.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.ZipUtil
import applog.AppLog as LogManager
import applog.ConsoleLogger
import okio.ByteString
import okhttp3.WebSocket

private fun NetworkService.onBinaryMessage(webSocket: WebSocket, bytes: ByteString) {
    // Compared with equals against the current socket, so late frames from a replaced socket are
    // ignored without any stat event.
    if (this.webSocket != webSocket) {
        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
            .i("tag_socket_msg", "onMessage, socket changed, currSocket:${this.webSocket}, msgSocket:$webSocket")
        return
    }

    val begin = SystemClock.elapsedRealtime()
    val text: String?
    val encode: Int
    // An empty frame throws on bytes[0] and, like a gzip failure, is only logged, with no stat
    // event.
    try {
        // 首字节低4位为编码类型
        encode = bytes[0].toInt() and 0x0F
        val body = bytes.substring(1, bytes.size)
        // ZipUtil.readGzipString may return null, which is reported below as 1004.
        text = if (encode == encodeType.toInt()) ZipUtil.readGzipString(body) else body.utf8()
    } catch (e: Exception) {
        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
            .e("tag_socket_msg", "onMessage, bytes:$bytes, e:$e", null)
        return
    }
    if (LogManager.consoleConfig == null) {
        LogManager.defaultLogger.d("tag_socket_msg", "onMessage, encode:$encode, text:$text")
    }
    if (text == null) {
        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
            .e("tag_socket_msg", "onMessage, encode:$encode, text is null", null)
        this.reportEvent(NetSocketStatEvent.Type.RECEIVE, 1004)
        return
    }

    val json = StringUtils.toJsonObject(text)
    if (json == null) {
        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
            .e("tag_socket_msg", "onMessage, text json object is null, text:$text", null)
        this.reportEvent(NetSocketStatEvent.Type.RECEIVE, 1004)
        return
    }

    val uri = json.optString("uri")
    if (!uri.isNullOrEmpty()) {
        if (uri == "CTL_MERGE") {
            json.optJSONArray("data")?.let { array ->
                for (i in 0 until array.length()) {
                    val item = array.optString(i)
                    // Each element is a JSON string parsed on its own; one that fails to parse
                    // passes null to dispatchMessage.
                    dispatchMessage(StringUtils.toJsonObject(item))
                }
            }
        } else {
            dispatchMessage(json)
        }
        // The logged time covers decoding and all dispatches, including every merged item.
        if (LogManager.consoleConfig == null) {
            LogManager.defaultLogger.d("tag_socket_msg", "onMessage, text:$text, time:${SystemClock.elapsedRealtime() - begin}")
        }
    } else {
        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
            .e("tag_socket_msg", "onMessage, uri is empty, text:$text", null)
        // A valid JSON object without a uri is reported as 1006, unlike decode and parse failures,
        // which report 1004.
        this.reportEvent(NetSocketStatEvent.Type.RECEIVE, 1006)
    }
}

class SocketEventTask(val owner: Any, val kind: Int, val handle: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as NetworkService).onBinaryMessage(handle as WebSocket, payload as ByteString)
        }
    }
}
