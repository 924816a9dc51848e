package com.lanlatix.weparty.host

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import stubs.server.Account
import stubs.server.Codes
import stubs.server.Frames
import stubs.server.HttpApi
import stubs.server.Params
import stubs.server.SocketCall
import stubs.server.SocketConn
import stubs.server.StubServer
import stubs.server.jsonOf

/**
 * Another user of the server, signed in on his own device: what he does reaches the server as his
 * app's calls would (under his own session), and the server tells the rooms he is in.
 */
class Peer(private val server: StubServer, val account: Account) {
    private val token = server.state.login(account, "peer-device-${account.uid}", isNew = false).get("token").asString

    /** Calls [path] with [body] as the peer's app does; the call must succeed. Answers the reply's data. */
    fun call(path: String, vararg body: Pair<String, Any?>): JsonObject {
        val reply = HttpApi.handle(server.state, path, token) { Params(it, jsonOf(*body), emptyMap()) }!!
        assertEquals("$path: $reply", Codes.OK, reply.get("code").asInt)
        return reply
    }

    /** His socket, as the server holds it for his requests; what it pushes to him goes nowhere. */
    private val conn = SocketConn(object : WebSocket {
        override fun request() = Request.Builder().url("http://localhost/api/websocket").build()
        override fun queueSize() = 0L
        override fun send(text: String) = true
        override fun send(bytes: ByteString) = true
        override fun close(code: Int, reason: String?) = true
        override fun cancel() {}
    }, server.state.session(token)!!, Frames.ENCODE_JSON)

    /** Sends socket request [uri] with [body] as the peer's app does over its socket; the request must succeed. Answers the reply's data. */
    fun socket(uri: String, vararg body: Pair<String, Any?>): JsonElement? {
        val route = server.socket.routes[uri] ?: throw AssertionError("the stand-in does not serve socket $uri")
        return route(SocketCall(server.state, conn, uri, jsonOf(*body)))
    }
}
