package com.lanlatix.weparty.host

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import stubs.server.Account
import stubs.server.Codes
import stubs.server.HttpApi
import stubs.server.Params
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
}
