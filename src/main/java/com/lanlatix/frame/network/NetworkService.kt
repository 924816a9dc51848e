/*
 * Builds one OkHttp client for each kind of traffic (API, image, web, file, stat, DNS and
 * websocket) on a shared base client, and serves Retrofit services for HTTP interfaces and
 * SocketFit services for websocket interfaces. The stat and DNS clients use default resolution;
 * the others resolve hosts through httpsDns. realConnect opens the websocket with the account
 * token. Open, closing, closed and failure callbacks are queued on the network thread, and
 * incoming frames go to the UI dispatcher. dispatchMessage pairs each reply with its pending
 * request by uri and seqid; anything unmatched is deduplicated and sent to notify listeners and
 * typed per-uri callbacks. changeConnectState tells registered managers about state changes, and
 * init/reset count the core requests in flight.
 */
package com.lanlatix.frame.network

import com.lanlatix.frame.network.socket.annotation.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import android.webkit.CookieManager
import applog.ConsoleLogger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.network.ban.NetAntiBanState
import com.lanlatix.frame.network.ban.NetAntiBanManager
import com.lanlatix.frame.network.data.NetworkSocketDisconnectError
import com.lanlatix.frame.network.data.NetworkSocketMsgError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendFailedError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendTimeoutError
import com.lanlatix.frame.network.data.ProtocolEncodeType
import com.lanlatix.frame.network.dns.HttpsDns
import com.lanlatix.frame.network.hostgroup.HostGroupManager
import com.lanlatix.frame.network.hostgroup.HostGroupProvider
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.stat.WebSocketEventType
import com.lanlatix.frame.network.util.networkHandler
import com.lanlatix.frame.network.util.runOnNetworkThread
import com.lanlatix.frame.util.DirUtils
import com.google.gson.internal.`$Gson$Types` as TypeUtil
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.error.CommonHasSensitiveWordError
import com.lanlatix.weparty.error.CommonIllegalPictureError
import com.lanlatix.weparty.error.CommonOperationLimitError
import com.lanlatix.weparty.error.InvisibleForbiddenError
import com.lanlatix.weparty.error.TokenExpireError
import com.lanlatix.weparty.error.UserBannedError
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.network.HostConfig
import com.lanlatix.weparty.network.NetworkConfig
import com.lanlatix.weparty.network.NetworkManager
import app.room.hosts.HostGroupListener
import com.lanlatix.weparty.webview.jsnativemethod.HttpRequestCallback
import app.common.base.DownloadError as BaseError
import applog.AppLog
import app.network.converter.GsonConverterFactory as JsonConverterFactory
import app.network.interceptor.CommonParamsInterceptor
import app.network.interceptor.HostReplaceInterceptor
import app.network.interceptor.HttpLogInterceptor
import app.network.interceptor.NetMonitorInterceptor
import interceptor.StatInterceptor
import interceptor.WebInterceptor
import java.io.File
import java.lang.reflect.ParameterizedType
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import kotlinx.coroutines.asExecutor
import org.json.JSONObject
import net.fendalix.api.ReportApi
import retrofit2.Retrofit
import socketcall.SocketCall
import socketcall.SocketCallback
import socketconverter.GsonSocketConverter
import socketfit.SocketFit
import app.network.model.SocketMsgWrapper
import app.network.model.SocketReqInfo as SocketRequest
import app.network.model.SocketResponse
import net.obmebex.event.WebSocketEvent as WebSocketStatData
import task.ReconnectTask

/**
 * The instance is both the websocket listener for every socket it opens and the SocketClient that
 * SocketCall.Factory and the task classes receive.
 */
class NetworkService(
    val config: NetworkConfig
) : WebSocketListener(), SocketClient {

    companion object {
        /**
         * Must be assigned before it is first read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NetworkService
    }

    /**
     * Always the socket from the latest realConnect; the previous one is cancelled before this
     * field is replaced.
     */
    var webSocket: WebSocket? = null
    var connectAttempts: Int = 0

    /**
     * Shared by hostGroupManager and httpsDns, so host replacement and DNS lookups use the same
     * anti-ban state, and retry() re-enables both.
     */
    private val netAntiBanManager: NetAntiBanManager by lazy { NetAntiBanManager(config) }
    val hostGroupManager: HostGroupProvider by lazy { HostGroupManager(config, netAntiBanManager) }

    /**
     * Serves the HTTP interfaces returned by getService and create. Relative paths resolve against
     * config.apiBaseUrl, and calls pass through the interceptor chain of protocolHttpClient.
     */
    private val protocolRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(protocolHttpClient)
            .baseUrl(config.apiBaseUrl)
            .addConverterFactory(JsonConverterFactory(config.gson))
            .build()
    }

    /**
     * Builds the client behind getSession. Its dispatcher is shared with statHttpClient, so both
     * draw on one request queue and one set of concurrency limits. Unlike statHttpClient, it
     * resolves hosts through httpsDns and adds the config interceptors.
     */
    private val reportRetrofit: Retrofit by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(statReportDispatcher)
        builder.dns(httpsDns)
        builder.addInterceptor(StatInterceptor(this))
        // The logging interceptor is added only when no console log config is set.
        if (AppLog.consoleConfig == null) {
            builder.addInterceptor(HttpLogInterceptor())
        }
        for (interceptor in config.getInterceptors()) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in config.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor)
        }
        Retrofit.Builder()
            .client(builder.build())
            .baseUrl(config.apiBaseUrl)
            .addConverterFactory(JsonConverterFactory(config.gson))
            .build()
    }

    /**
     * Passes this service to SocketCall.Factory, so socket-interface calls are sent through this
     * client's websocket.
     */
    private val socketFit: SocketFit by lazy {
        SocketFit(SocketCall.Factory(this), GsonSocketConverter.Factory(config.gson))
    }

    /**
     * Volatile because OkHttp threads, the network thread and callers read it; changeConnectState
     * is the only writer in this class.
     */
    @Volatile
    var connectState: ISocket.ConnectState = ISocket.ConnectState.DISCONNECT

    /**
     * Receive every real state transition from changeConnectState. addNetworkManager and
     * removeNetworkManager add and remove entries.
     */
    val networkManagers = SynchronizedList<ConnectStateListener>()
    val notifyListeners = SynchronizedList<INotifyListener>()
    /**
     * Keyed by message uri; dispatchNotify gives each callback under a uri its own parsed copy of
     * the data.
     */
    val notifyCallbacks = ConcurrentHashMap<String, SynchronizedList<Sendable<Any>>>()
    /**
     * Keyed as "<uri>_<seqid>", the same form dispatchMessage builds from a reply. An entry is
     * removed when its reply arrives.
     */
    val pendingRequests = ConcurrentHashMap<String, SocketRequest>()
    val lastActiveTime = AtomicLong(System.currentTimeMillis())
    /**
     * Remembers the last 200 notify reqIds. A notify repeated within that window is dropped; one
     * repeated after 200 newer ids is delivered again.
     */
    val recentMsgCache = LruCache<String, String>(200)
    /**
     * Sent with every connect request as the decimal string of this byte in the x-protocol-encode
     * header.
     */
    val encodeType: Byte = ProtocolEncodeType.ENCODE_BY_GZIP.type

    /**
     * Incremented by init and decremented by reset. Only the 0→1 and 1→0 transitions call
     * config.onStartCoreReq and config.onEndCoreReq.
     */
    val coreRequestCount = AtomicInteger(0)

    /**
     * Resolves through dnsClient, and its results are used by every client that sets
     * dns(httpsDns).
     */
    val httpsDns: Dns by lazy {
        HttpsDns(dnsClient, netAntiBanManager)
    }

    private val statReportDispatcher by lazy {
        createDispatcher(ClientType.STAT)
    }

    /**
     * One Cache instance capped at 10 MiB, shared by protocolHttpClient and dnsClient. Each client
     * attaches it only if config.savePath exists when that client is first built.
     */
    private val saveCache: Cache by lazy {
        Cache(File(config.savePath), 10 * 1024 * 1024L)
    }

    /**
     * A ping every 20 s keeps the websocket alive. Read and write timeouts of 0 turn those
     * timeouts off, so a quiet socket is never closed for idleness.
     */
    private val socketHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.SOCKET))
        builder.pingInterval(20000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(0L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(0L, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(true)
        builder.dns(httpsDns)
        builder.build()
    }

    /**
     * Application interceptors run in the order added: host replacement first, then common params,
     * monitoring, optional logging, and last the config interceptors. Network interceptors from
     * the config run after those, close to the wire.
     */
    override val protocolHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.API))
        builder.dns(httpsDns)
        if (DirUtils.fileExists(config.savePath)) {
            builder.cache(saveCache)
        }
        builder.addInterceptor(HostReplaceInterceptor(hostGroupManager))
        builder.addInterceptor(CommonParamsInterceptor())
        builder.addInterceptor(NetMonitorInterceptor())
        if (AppLog.consoleConfig == null) {
            builder.addInterceptor(HttpLogInterceptor())
        }
        for (interceptor in config.getInterceptors()) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in config.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor)
        }
        builder.build()
    }

    /**
     * Image loads get a 10 s connect timeout; they get host replacement but none of the API
     * interceptors.
     */
    override val imageHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.IMAGE))
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.dns(httpsDns)
        builder.addInterceptor(HostReplaceInterceptor(hostGroupManager))
        builder.build()
    }

    /**
     * Web requests share cookies with the WebView's CookieManager, may cache up to 100 MiB under
     * config.filePath, and allow 60 s for reads and writes.
     */
    override val webHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.WEB))
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.dns(httpsDns)
        // Cookies are shared with the WebView's CookieManager
        builder.cookieJar(object : CookieJar {
            // Only name=value is written for each cookie, keyed by host. Path, expiry and flags
            // are not written to CookieManager. flush() then persists the store.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_http_dns_cookies", "saveFromResponse, url: $url, cookies: $cookies")
                for (cookie in cookies) {
                    CookieManager.getInstance().setCookie(url.host, "${cookie.name}=${cookie.value}")
                }
                CookieManager.getInstance().flush()
            }

            // CookieManager gives back one string such as "a=1; b=2". It is split on ';' and each
            // trimmed part is parsed against the request URL, and parts that fail to parse are
            // skipped.
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies = ArrayList<Cookie>()
                try {
                    val cookie = CookieManager.getInstance().getCookie(url.host)
                    if (TextUtils.isEmpty(cookie)) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                            .d("tag_http_dns_cookies", "loadForRequest, url: $url cookies: $cookies")
                        return cookies
                    }
                    // The isEmpty check above makes the non-null assertion hold.
                    for (item in cookie!!.split(";")) {
                        val parsed = Cookie.parse(url, item.trim())
                        if (parsed != null) {
                            cookies.add(parsed)
                        }
                    }
                } catch (e: Throwable) {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .e("tag_http_dns_cookies", "loadForRequest, e: ${e.message}", null)
                    // On any error the cookies parsed so far are still returned, and the failure
                    // is reported as a LOAD_COOKIE DNS stat with the host.
                    val event = NetDnsStatEvent(NetDnsStatEvent.Action.LOAD_COOKIE)
                    event.hostParam.setValue(url.host)
                    event.errorParam.setValue(e.message)
                    event.report()
                }
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_http_dns_cookies", "loadForRequest, url: $url cookies: $cookies")
                return cookies
            }
        })
        if (DirUtils.fileExists(config.filePath)) {
            builder.cache(Cache(File(config.filePath), 100 * 1024 * 1024L))
        }
        builder.addInterceptor(HostReplaceInterceptor(hostGroupManager))
        builder.addInterceptor(WebInterceptor())
        builder.build()
    }

    /**
     * Allows 5 minutes each for reads and writes, to suit large uploads and downloads.
     */
    override val fileHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.FILE))
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(300000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(300000L, TimeUnit.MILLISECONDS)
        builder.dns(httpsDns)
        builder.addInterceptor(HostReplaceInterceptor(hostGroupManager))
        builder.build()
    }

    /**
     * Uses the dispatcher it shares with reportRetrofit and has no dns override, so hosts resolve
     * with the base client's resolver.
     */
    override val statHttpClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(statReportDispatcher)
        builder.connectTimeout(20000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.addInterceptor(StatInterceptor(this))
        builder.build()
    }

    /**
     * Backs httpsDns itself, so it cannot use httpsDns; it keeps the base client's resolver and
     * short 5 s timeouts.
     */
    private val dnsClient: OkHttpClient by lazy {
        val builder = getBaseOkHttpClient().newBuilder()
        builder.dispatcher(createDispatcher(ClientType.DNS))
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(5000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(5000L, TimeUnit.MILLISECONDS)
        if (DirUtils.fileExists(config.savePath)) {
            builder.cache(saveCache)
        }
        builder.build()
    }

    /**
     * Reports the outcome of one socket connect attempt as a CONNECT stat; optional fields left
     * out are set as null.
     */
    fun reportConnectResult(
        result: NetSocketStatEvent.ConnectResult,
        code: Int? = null,
        message: String? = null,
        detail: String? = null
    ) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.CONNECT)
        event.connectResultStat.setValue(result)
        event.errorStat.setValue(detail)
        event.codeStat.setValue(code)
        event.reasonStat.setValue(message)
        event.report()
    }

    /**
     * Reports one socket message event (send or receive) with its result code, and optionally the
     * uri and cost.
     */
    fun reportEvent(type: NetSocketStatEvent.Type, code: Int, uri: String? = null, cost: Long? = null) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.MSG)
        event.typeStat.setValue(type)
        event.codeStat.setValue(code)
        event.uriStat.setValue(uri)
        event.costStat.setValue(cost)
        event.report()
    }

    /**
     * Builds the JSON a socket callback gets on a local failure, e.g. buildErrorJson(1001) gives a
     * response with code 1001 and the default message. Returns "" if serialization gives null.
     */
    fun buildErrorJson(code: Int, msg: String? = null): String {
        val response = SocketResponse<Any>()
        response.code = code
        if (msg != null) {
            response.message = msg
        }
        return response.toJson() ?: ""
    }

    override fun close(code: ISocket.CloseCode) {
        // close, addListener, removeListener and connect all run their work as tasks on the
        // network thread, so calls from any thread are queued in order.
        runOnNetworkThread(CloseTask(0, this, code), 0L)
    }

    fun setEventHandler(listener: HostGroupListener) {
        netAntiBanManager.addListener(listener)
    }

    override fun removeNetworkManager(l: NetworkManager) {
        networkManagers.remove(l)
    }

    /**
     * 更改socket链接状态，并分发到各个NetworkLifecycle
     */
    fun changeConnectState(connectState: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        // Setting the same state again does nothing, so listeners hear only real transitions.
        if (this.connectState == connectState) return
        this.connectState = connectState
        networkManagers.forEach { it.onConnectStateChanged(connectState, reason) }
    }

    override fun <T> getService(clazz: Class<T>): T {
        return protocolRetrofit.create(clazz)
    }

    /**
     * Swaps the URL's host for the host group's replacement. With host h1 mapped to h2, every "h1"
     * in the string becomes "h2". An empty URL, a URL with no host (the !! throws) or a parse
     * failure returns the input unchanged.
     */
    override fun transform(oldUrl: String): String {
        if (TextUtils.isEmpty(oldUrl)) return oldUrl
        try {
            val host = URI(oldUrl).host
            val replaceHost = hostGroupManager.getReplaceHost(host!!)
            if (host == replaceHost) return oldUrl
            return oldUrl.replace(host, replaceHost)
        } catch (e: Exception) {
        }
        return oldUrl
    }

    override fun <T> addListener(l: Sendable<T>) {
        runOnNetworkThread(NotifySubscribeTask(0, l, this), 0L)
    }

    override fun reset() {
        // A 1→0 transition marks the end of the last core request.
        if (coreRequestCount.decrementAndGet() == 0) {
            if (AppLog.consoleConfig == null) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_http_net_control", "onEndCoreReq")
            }
            config.onEndCoreReq()
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Text frames are handed off from OkHttp's reader thread to the UI dispatcher, with the
        // socket and raw text passed along.
        Dispatcher.getUiDispatcher().asExecutor().execute(FailureTask(this, webSocket, text))
    }

    override fun addNetworkManager(l: NetworkManager) {
        networkManagers.add(l)
    }

    fun sendMessage(msgWrapper: SocketMsgWrapper<*>, callback: SocketCallback) {
        // A message that does not serialize fails at once with local code 1001, which createError
        // maps to NetworkSocketMsgError, and a SEND stat with the same code is recorded.
        val msgWrapperJson = msgWrapper.toJson()
        if (!msgWrapperJson.isNullOrEmpty()) {
            Dispatcher.getUiDispatcher().asExecutor().execute(SendMessageTask(msgWrapperJson, callback, this))
            return
        }
        callback.onResult(buildErrorJson(1001))
        reportEvent(NetSocketStatEvent.Type.SEND, 1001)
    }

    override fun getHostIps(hosts: List<String>): Map<String, List<String>> {
        // Hosts whose lookup throws are left out of the map, and a host listed twice keeps one
        // entry.
        return hosts.mapNotNull { host ->
            runCatching { httpsDns.lookup(host).map { it.hostAddress!! } }.getOrNull()?.let { Pair(host, it) }
        }.toMap()
    }

    override fun getAddress(): String {
        // Uses the default host manager, unlike transform, which asks
        // hostGroupManager.getReplaceHost.
        return replaceHostIfNeeded(config.apiBaseUrl)
    }

    /**
     * Checks in order: null object (1004), empty uri (1006), then missing or zero seqid (1005),
     * since optLong gives 0 when the key is absent. Each rejection is recorded as a RECEIVE stat.
     */
    fun dispatchMessage(obj: JSONObject?) {
        if (obj == null) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_msg", "onMessage, text json object is null", null)
            reportEvent(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val uri = obj.optString("uri")
        if (uri.isNullOrEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_msg", "onMessage, uri is empty, text:$obj", null)
            reportEvent(NetSocketStatEvent.Type.RECEIVE, 1006)
            return
        }
        val seqId = obj.optLong("seqid")
        if (seqId == 0L) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_msg", "onMessage, seqId is 0, text:$obj", null)
            reportEvent(NetSocketStatEvent.Type.RECEIVE, 1005, uri)
            return
        }
        // A message tagged with a region is dropped unless the user's region is set and equal. For
        // example, region "X" is dropped for a user with region "" or "Y".
        val region = obj.optString("region")
        if (!region.isNullOrEmpty()) {
            val userRegion = config.region
            if (userRegion.isEmpty()) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .i("tag_socket_msg", "onMessage, text:$obj, user region is null, can not receive msg(region)")
                return
            }
            if (region != userRegion) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .i("tag_socket_msg", "onMessage, text:$obj, msg's region != user's region")
                return
            }
        }
        // Data that is a JSON object is used as its string; otherwise the raw "data" value is
        // used, which optString gives as "" when absent.
        var data: String? = obj.optJSONObject("data")?.toString()
        if (data.isNullOrEmpty()) {
            data = obj.optString("data")
        }
        // For uri "u" and seqid 42 the key is "u_42", the same form used for pendingRequests.
        val reqId = "${uri}_$seqId"
        val pending = pendingRequests.remove(reqId)
        if (pending == null) {
            // No pending request: this is a server notify, deduplicated by reqId
            val needNotify = recentMsgCache.get(reqId) == null
            recentMsgCache.put(reqId, reqId)
            if (needNotify) {
                dispatchNotify(uri, data, obj.toString())
            } else {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .i("tag_socket_msg", "onMessage, reqId duplicate, reqId:$reqId")
            }
        } else {
            // The pending send-timeout task is cancelled first, so it cannot fire after the reply
            // has been handled.
            val timeoutTask = pending.sendTimeoutTask
            if (timeoutTask != null) {
                networkHandler.removeCallbacks(timeoutTask)
            }
            pending.callback.onResponse(pending, 200, data)
            // Round trip: the current elapsedRealtime minus the request's reqTime, truncated to
            // Int and reported with the uri.
            val rtt = SystemClock.elapsedRealtime() - pending.reqTime
            config.reportSocketEvent(
                WebSocketStatData(type = WebSocketEventType.RTT.type, value = rtt.toInt(), timeoutUri = uri)
            )
        }
    }

    /**
     * Every check passes only with a non-empty uri, message and data. Any notify listener that
     * returns true from onNotify takes the message, and the per-uri callbacks are then skipped.
     */
    private fun dispatchNotify(uri: String, data: String?, msg: String?) {
        if (AppLog.consoleConfig == null) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_socket_notify", "dispatchNotify, uri:$uri, data:$data")
        }
        if (uri.isEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_notify", "dispatchNotify, uri is empty, data:$data", null)
            return
        }
        if (msg.isNullOrEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_notify", "dispatchNotify, msg is empty, data:$data", null)
            return
        }
        if (data.isNullOrEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_socket_notify", "dispatchNotify, data is empty, data:$data", null)
            return
        }
        if (notifyListeners.toList().any { it.onNotify() }) {
            return
        }
        // The first generic interface of the callback's class gives the element type. Void gives
        // null, so nothing is sent; String gets the raw data; any other type is parsed with Gson,
        // and a parse failure also gives null.
        notifyCallbacks[uri]?.forEach { notify ->
            // The notify's generic argument decides how the data is parsed
            val type = notify.javaClass.genericInterfaces[0]
            val actualType = (type as? ParameterizedType)?.actualTypeArguments?.get(0)
            @Suppress("UNCHECKED_CAST")
            val clazz = if (actualType != null) TypeUtil.getRawType(actualType) as? Class<Any> else null
            val result: Any? = when (clazz) {
                Void::class.java, Void::class.javaObjectType -> null
                String::class.java -> data
                else -> try {
                    config.gson.fromJson(data, clazz)
                } catch (e: Exception) {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .e("tag_socket_notify", "dispatchNotify, parse error, uri:$uri, data:$data", e)
                    null
                }
            }
            // A value is sent only if it is non-null and the callback's offer accepts it;
            // otherwise the skip is logged.
            if (result != null && notify.offer(result)) {
                notify.send(result)
            } else {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("tag_socket_notify", "dispatchNotify, no need handle, uri:$uri, data:$data, result:$result", null)
            }
        }
    }

    override fun getSession(): Any {
        // Each call creates a new ReportApi proxy on reportRetrofit.
        return reportRetrofit.create(ReportApi::class.java)
    }

    override fun clear() {
        hostGroupManager.clear()
    }

    override fun init() {
        // The first concurrent core request (0→1) signals the start; later calls only raise the
        // count until reset brings it back to 0.
        if (coreRequestCount.getAndIncrement() == 0) {
            if (AppLog.consoleConfig == null) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_http_net_control", "onStartCoreReq")
            }
            config.onStartCoreReq()
        }
    }

    /**
     * Codes 1000–1003 are this client's own socket failures, such as 1001 from sendMessage. Known
     * server codes map to their typed errors. Any other code becomes a generic error carrying msg,
     * code and data.
     */
    fun createError(data: Any?, msg: String, code: Int, requestCode: Int): BaseError {
        return when (code) {
            1000 -> NetworkSocketMsgSendTimeoutError()
            1001 -> NetworkSocketMsgError()
            1002 -> NetworkSocketMsgSendFailedError()
            1003 -> NetworkSocketDisconnectError()
            ServerCode.HAS_SENSITIVE_WORD.code -> CommonHasSensitiveWordError()
            ServerCode.ILLEGAL_PICTURE.code -> CommonIllegalPictureError()
            ServerCode.OPERATION_LIMIT.code -> CommonOperationLimitError()
            ServerCode.DEVICE_OPERATION_LIMIT.code -> CommonOperationLimitError()
            ServerCode.TOKEN_EXPIRE.code -> TokenExpireError()
            ServerCode.USER_BANNED.code -> UserBannedError(data)
            ServerCode.FUNCTION_BLOCK.code -> CommonFunctionBlockError(data)
            ServerCode.INVISIABLE_FORBIDDEN.code -> InvisibleForbiddenError()
            else -> BaseError(msg, code, data = data)
        }
    }

    override fun connectSocket(
        method: String,
        url: String,
        headers: LinkedHashMap<String, String>,
        body: String,
        timeout: Long?,
        responseHandler: HttpRequestCallback
    ) {
        // The HTTP method, URL, headers, body and optional timeout are handed unchanged, with
        // responseHandler, to WebRequestTask on the UI dispatcher.
        Dispatcher.getUiDispatcher().asExecutor().execute(WebRequestTask(url, headers, method, body, this, timeout, responseHandler))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        runOnNetworkThread(SocketClosingTask(this, webSocket, code, reason), 0L)
    }

    /**
     * On a parse failure the error is logged and the original URL is returned, so callers always
     * get a usable string.
     */
    fun replaceHostIfNeeded(url: String): String {
        return try {
            val host = URI(url).host
            val replaceHost = hostGroupManager.getDefaultHostManager().replaceHost(host)
            if (host != replaceHost) url.replace(host, replaceHost) else url
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_http_host_replace", "replaceHostIfNeeded e: ${e.message}", null)
            url
        }
    }

    override fun retry() {
        // Re-enables the anti-ban manager shared by host replacement and DNS.
        netAntiBanManager.isEnabled = true
    }

    fun realConnect(isReconnect: Boolean) {
        // Does nothing when no user is logged in, so the state stays as it was.
        if (!AccountModule.isLoggedIn()) return
        changeConnectState(
            ISocket.ConnectState.CONNECTING,
            if (isReconnect) ISocket.ConnectStateReason.ERROR_RECONNECT else ISocket.ConnectStateReason.INITIATIVE
        )
        val address = replaceHostIfNeeded(config.socketUrl)
        // The account token authenticates the socket.
        val request = Request.Builder()
            .url(address)
            .header("token", AccountModule.token)
            .header("version_code", "111")
            .header("platform", "android")
            .header("x-protocol-encode", encodeType.toString())
            .build()
        // The old socket is cancelled before the new one is opened, so at most one socket from
        // this service is left open.
        webSocket?.cancel()
        val socket = socketHttpClient.newWebSocket(request, this)
        webSocket = socket
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .i("tag_socket_connect", "realConnect, request:$request, socket:$socket")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        runOnNetworkThread(SocketClosedTask(this, webSocket, code, reason), 0L)
    }

    fun reportConnectStat(reason: ISocket.ConnectStateReason) {
        // Reports a CONNECT socket event whose value is the reason's code.
        val data = WebSocketStatData(type = WebSocketEventType.CONNECT.type, value = reason.reason)
        config.reportSocketEvent(data)
    }

    override fun <T> removeListener(l: Sendable<T>) {
        runOnNetworkThread(NotifyUnsubscribeTask(0, l, this), 0L)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Binary frames take the same UI-dispatcher hand-off as text frames, with the socket and
        // bytes passed along.
        Dispatcher.getUiDispatcher().asExecutor().execute(SocketEventTask(this, 0, webSocket, bytes))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        runOnNetworkThread(SocketOpenTask(this, webSocket), 0L)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        runOnNetworkThread(SocketFailureTask(this, webSocket, response, t), 0L)
    }

    override fun connect() {
        // connect and onNetworkChanged both queue a ReconnectTask and differ only in the integer
        // they pass to it.
        runOnNetworkThread(ReconnectTask(this, 0), 0L)
    }

    override fun onNetworkChanged() {
        runOnNetworkThread(ReconnectTask(this, 1), 0L)
    }

    /**
     * An API whose methods carry @Uri goes over the websocket; any other is an HTTP API.
     */
    override fun <T> create(clazz: Class<T>): T {
        // clazz.methods covers public methods, inherited ones included, so one @Uri method
        // anywhere sends the whole interface to socketFit.
        if (clazz.methods.none { it.isAnnotationPresent(Uri::class.java) }) return getService(clazz)
        return socketFit.create(clazz)
    }
}
