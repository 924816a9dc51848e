// Stand-in for the app's own server, which can't be had here: a plain local server on the loopback
// address (free port) that keeps its state in memory and answers the app's HTTP JSON API under
// /api/ and its websocket at /api/websocket. Built on okhttp3 MockWebServer; started by the tests
// and the start command, and the app reaches it through its own settings (AppSettings.kt).
package stubs.server

import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.CountDownLatch

class StubServer(val state: ServerState = ServerState()) {

    /**
     * Where the app finds the server: the API base (ends in /api/), the websocket address and the
     * anti-ban host list (/app/host.json, which the app otherwise fetches from GitHub).
     */
    data class Urls(val http: String, val socket: String, val hostList: String)

    val socket = SocketHub(state)
    private var server: MockWebServer? = null

    var urls: Urls? = null
        private set

    @Synchronized
    fun start(): Urls {
        urls?.let { return it }
        state.notifier = socket
        val s = MockWebServer()
        s.dispatcher = ApiDispatcher()
        s.start(InetAddress.getLoopbackAddress(), 0)
        server = s
        // Built from the bound address itself, not a host name the app would have to resolve.
        val base = HttpUrl.Builder().scheme("http").host(InetAddress.getLoopbackAddress().hostAddress).port(s.port)
        val http = base.encodedPath("/api/").build().toString()
        val ws = base.encodedPath("/api/websocket").build().toString().replaceFirst("http:", "ws:")
        val hostList = base.encodedPath(HOST_LIST_PATH).build().toString()
        return Urls(http, ws, hostList).also { urls = it }
    }

    @Synchronized
    fun stop() {
        socket.closeAll()
        server?.shutdown()
        server = null
        urls = null
        state.notifier = null
    }

    companion object {
        const val HOST_LIST_PATH = "/app/host.json"

        /**
         * A Google ID token as the app's Google sign-in hands it over (an unsigned JWT): the
         * stand-in takes its "sub" as the Google account and its "email" as that account's mail.
         */
        fun googleIdToken(subject: String, email: String? = null): String {
            val enc = java.util.Base64.getUrlEncoder().withoutPadding()
            val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
            val claims = jsonOf("sub" to subject, "email" to email, "iat" to System.currentTimeMillis() / 1000)
            return "$header.${enc.encodeToString(claims.toString().toByteArray())}."
        }
    }

    private inner class ApiDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
            if (url.encodedPath == HOST_LIST_PATH) {
                // The host list is a plain JSON file, not an API reply in the envelope.
                val body = synchronized(state) { state.hostListFetches++; state.hostList.toString() }
                return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
            }
            val segments = url.pathSegments.filter { it.isNotEmpty() }
            if (segments.firstOrNull() != "api") return MockResponse().setResponseCode(404)
            val path = segments.drop(1).joinToString("/")
            if (path == "websocket") return socket.upgrade(request)
            val body = request.body.readUtf8()
            val contentType = request.getHeader("Content-Type")
            val reply = HttpApi.handle(state, path, request.getHeader("token")) { pathParams ->
                Params.of(url, contentType, body, pathParams)
            } ?: run {
                state.unserved("http $path")
                envelope(Codes.SERVER_EXCEPTION, "the stand-in does not serve $path", null)
            }
            return MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.toString())
        }
    }
}

/** Runs the stand-in on its own until stopped; prints the two addresses to point the app at. */
fun main() {
    val server = StubServer()
    val urls = server.start()
    println("http ${urls.http}")
    println("socket ${urls.socket}")
    println("host list ${urls.hostList}")
    val done = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread {
        server.stop()
        done.countDown()
    })
    done.await()
}
