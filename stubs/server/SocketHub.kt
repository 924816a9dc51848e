// Stand-in for the app's own server: the websocket at /api/websocket. It takes the app's socket
// requests (SocketFit/SocketCall: {"uri","seqid","data"}), answers them with the envelope under the
// same uri and seqid, answers PING, and pushes the notifies the app's Sendable listeners wait for
// when the state they report changes.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.CopyOnWriteArrayList

class SocketConn(val ws: WebSocket, val session: Session, val encodeType: Int) {
    /** From PING's userOnlineStatus: key 0 is "1" in the foreground, "0" in the background. */
    @Volatile var foreground = true
    @Volatile var lastPing = 0L
}

/** One socket request as a handler sees it. */
class SocketCall(val state: ServerState, val conn: SocketConn, val uri: String, val data: JsonObject) {
    fun account(): Account {
        val s = conn.session
        if (s.revoked) throw ApiError(Codes.TOKEN_EXPIRE, "token expired")
        return synchronized(state) { state.accounts[s.uid] } ?: throw ApiError(Codes.TOKEN_EXPIRE, "token expired")
    }
}

class SocketHub(private val state: ServerState) : Notifier {
    private val conns = CopyOnWriteArrayList<SocketConn>()

    /** How often the app should PING, in milliseconds (PingRes.interval). */
    var pingIntervalMillis = 10_000L

    val routes: MutableMap<String, (SocketCall) -> JsonElement?> = linkedMapOf<String, (SocketCall) -> JsonElement?>(
        "PING" to { c ->
            val uid = c.account().uid
            c.data.getAsJsonObject("userOnlineStatus")?.get("0")?.let { c.conn.foreground = it.asString == "1" }
            c.conn.lastPing = System.currentTimeMillis()
            c.conn.session.lastActive = c.conn.lastPing
            jsonOf("interval" to pingIntervalMillis, "inRoomId" to state.roomOf(uid))
        },
    ).apply { putAll(RoomApi.socketRoutes); putAll(RoomChatApi.socketRoutes) }

    /** The upgrade: only a live session's token (the "token" header) gets a socket. */
    fun upgrade(request: RecordedRequest): MockResponse {
        val session = state.session(request.getHeader("token"))
            ?: return MockResponse().setResponseCode(401)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(envelope(Codes.TOKEN_EXPIRE, "token expired", null).toString())
        val encode = request.getHeader("x-protocol-encode")?.trim()?.toIntOrNull() ?: Frames.ENCODE_JSON
        return MockResponse().withWebSocketUpgrade(Listener(session, encode))
    }

    private inner class Listener(val session: Session, val encode: Int) : WebSocketListener() {
        @Volatile var conn: SocketConn? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            conn = SocketConn(webSocket, session, encode).also { conns += it }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            conn?.let { handle(it, text) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            conn?.let { handle(it, Frames.decode(bytes.toByteArray())) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            conn?.let { conns.remove(it) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            conn?.let { conns.remove(it) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            conn?.let { conns.remove(it) }
        }
    }

    private fun handle(conn: SocketConn, text: String?) {
        val obj = parseJson(text)?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        // The app sends the inner message; the wrapper {"msg", "info"} is taken too.
        val msg = obj.get("msg")?.takeIf { it.isJsonObject }?.asJsonObject ?: obj
        val uri = msg.get("uri")?.asString ?: return
        val data = msg.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val seqId = msg.get("seqid")?.asLong ?: data.get("seqid")?.asLong ?: return
        val route = routes[uri]
        val reply = if (route == null) {
            state.unserved("socket $uri")
            envelope(Codes.SERVER_EXCEPTION, "the stand-in does not serve socket uri $uri", null)
        } else try {
            ok(route(SocketCall(state, conn, uri, data)))
        } catch (e: ApiError) {
            e.toEnvelope()
        }
        send(conn, jsonOf("uri" to uri, "seqid" to seqId, "data" to reply))
    }

    private fun send(conn: SocketConn, frame: JsonObject) {
        conn.ws.send(Frames.encode(frame.toString(), conn.encodeType).toByteString())
    }

    override fun notify(uid: Long, uri: String, data: JsonObject, tokens: Set<String>?) {
        for (c in conns) {
            if (c.session.uid != uid) continue
            if (tokens != null && c.session.token !in tokens) continue
            send(c, jsonOf("uri" to uri, "seqid" to state.newSeqId(), "data" to data))
        }
    }

    override fun isOnline(uid: Long) = conns.any { it.session.uid == uid && !it.session.revoked }

    /** The open sockets, copied in one read: the app's sockets open and close while tests poll this. */
    fun connections(): List<SocketConn> = ArrayList(conns)

    fun closeAll() {
        for (c in conns) c.ws.close(1001, "server stopping")
        conns.clear()
    }
}
