/*
 * Resolves host names for OkHttp by querying every configured DNS-over-HTTPS resolver at once and
 * taking the first answer, with the system resolver as a fallback. Construction builds one
 * DohResolver per bootstrap host, all sharing a client that reaches those hosts through the
 * bootstrap IP table. A lookup passes through, in order, the enable check, the per-host fallback
 * flag, the TTL-filtered cache and then a shared in-flight request per host, so concurrent callers
 * for one name trigger a single DoH race. The race runs on the frame's coroutines, while callers
 * block on a latch until the result is published.
 */
package com.lanlatix.frame.network.dns

import applog.AppLog
import app.network.model.DnsRecord
import app.network.model.DnsResultHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.network.ban.NetAntiBanState
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.network.stat.NetDnsStatEvent.Source
import com.lanlatix.frame.statistics.CommonEventValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class HttpsDns(dnsClient: OkHttpClient, private val netAntiBanManager: NetAntiBanState) : BaseFrame<FrameState>(), Dns {

    // DoH resolvers, one per bootstrap host.
    private val dohClients: MutableList<DohResolver> = mutableListOf()

    // Caching and request consolidation mechanisms.
    // 用于缓存已存在的DNS查询结果，未做过期清除
    private val dnsCache: ConcurrentHashMap<String, List<DnsRecord>> = ConcurrentHashMap()
    // 当DoH请求失败时，切换为系统DNS
    private val fallbackStatus: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * 正在进行中的DoH查询，防止重复请求
     *
     * 此 Map 将对同一主机名的多次并发请求合并为一次实际查询。
     *
     * 首个请求通过 putIfAbsent 放入新的 DnsResultHolder 并发起查询，随后的请求获取同一个 DnsResultHolder 对象。
     * 查询结果就绪后，该对象上的 CountDownLatch 释放所有等待的线程，使它们返回相同的结果。
     */
    private val inFlightRequests: ConcurrentHashMap<String, DnsResultHolder> = ConcurrentHashMap()

    // 设置bootstrap IP地址，直接通过ip进行doH请求
    init {
        val bootstrapIps = netAntiBanManager.dohBootstrapIps
        val isDoHIncludeIPv6 = netAntiBanManager.isDohIncludeIpv6
        val isDoHCheckEnable = netAntiBanManager.isEnabled
        AppLog.i(tag, "isDoHIncludeIPv6: $isDoHIncludeIPv6, isDoHCheckEnable: $isDoHCheckEnable, bootstrapIps: $bootstrapIps")

        // Create the client for the DoH queries from the provided dnsClient, resolving the
        // DoH hosts through the bootstrap IPs.
        val bootstrapClient = dnsClient.newBuilder()
            .dns(BootstrapIpDns(bootstrapIps))
            .build()

        // Create one DoH resolver per configured bootstrap host.
        bootstrapIps.forEach { (bootstrapHost, _) ->
            val dohUrl = "https://$bootstrapHost/dns-query".toHttpUrl()
            // Private-address resolution follows the anti-ban isEnabled flag, which is a different
            // flag from the isDohCheckEnable value that lookup checks.
            val dohResolver = DohResolver.Builder()
                .includeIpv6(isDoHIncludeIPv6)
                .resolvePrivateAddresses(isDoHCheckEnable)
                .client(bootstrapClient)
                .url(dohUrl)
                .build()
            // Resolvers are added in the iteration order of the bootstrap table, and doLookup
            // starts one job for each of them.
            dohClients.add(dohResolver)
        }
    }

    /**
     * Blocking OkHttp entry point. It returns cached or freshly raced DoH addresses, or system DNS
     * results, and it rethrows whatever the shared lookup failed with.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        AppLog.d(tag, "lookup hostname: $hostname, isDoHEnabled: ${netAntiBanManager.isDohCheckEnable}")
        // Tags every stat event from this call. A joining caller's traceId is never used, because
        // only the initiator's id reaches doLookup.
        val traceId = UUID.randomUUID().toString()
        // When DoH is disabled or no bootstrap host exists, the system resolver is used with
        // needStat false, so fallbackStatus is never touched on this path.
        if (!netAntiBanManager.isDohCheckEnable || dohClients.isEmpty()) {
            return fallbackResolve(hostname, traceId, false)
        }
        // Check if DoH request failed this time, switch to local dns
        val fallbackStat = fallbackStatus[hostname]
        // Only a true flag forces system DNS. A false flag, written after a failed system lookup,
        // still lets DoH be tried again.
        if (fallbackStat == true){
            return fallbackResolve(hostname, traceId, true)
        }

        // If valid cache found, return its IPs immediately.
        val cachedResults = dnsCache[hostname]
        if (cachedResults != null) {
            // A record stays valid while now <= queriedAt + ttl*1000. For example, queriedAt
            // 10_000 with ttl 60 stays valid through 70_000 ms. Expired records are only filtered
            // out here and remain in the map.
            val validIps = cachedResults
                .filter { System.currentTimeMillis() <= it.queriedAt + (it.ttl * 1000) }
                .map { it.address }
            if (validIps.isNotEmpty()) {
                AppLog.d(tag, "lookup hit cache for $hostname, found validIps:$validIps")
                return validIps
            } else {
                AppLog.d(tag, "lookup cache for $hostname is stale(all records expired)")
            }
        }

        // putIfAbsent不存在时放入新的DnsResultHolder，否则返回之前的
        val inFlightRequest = inFlightRequests[hostname] ?: run {
            AppLog.d(tag, "lookup new for hostname: $hostname")
            val newRequest = DnsResultHolder()
            // Two threads can both miss the get above and each build a holder. putIfAbsent lets
            // exactly one of them win, and the loser adopts the winner's holder, leaving its own
            // holder unused and unlaunched.
            val currentRequest = inFlightRequests.putIfAbsent(hostname, newRequest) ?: newRequest

            // Only the initiator of the request will perform the actual work. Other requests will join it.
            if (currentRequest === newRequest) {
                launch(Dispatcher.threadPoolDispatcher) {
                    val result = try {
                        Result.success(doLookup(hostname, traceId))
                    } catch (e: Exception) {
                        // Cancellation is rethrown rather than stored; the completion handler
                        // below then fails the waiters and counts the latch down.
                        if (e is CancellationException) throw e
                        AppLog.e(tag, "doActualLookup failed for $hostname", e)
                        Result.failure(e)
                    }
                    // The result is stored before the countdown so that every thread released by
                    // await reads a set value.
                    newRequest.result.set(result)
                    newRequest.latch.countDown()
                    // The two-argument remove drops the entry only while it still maps to this
                    // holder. Once it is gone, the next lookup hits the cache or starts a new
                    // race.
                    inFlightRequests.remove(hostname, newRequest) // Clean up the in-flight map.
                }.invokeOnCompletion {
                    // A scope cancelled before or during the lookup never reaches the lines above.
                    if (newRequest.latch.count > 0L) {
                        newRequest.result.set(Result.failure(UnknownHostException(hostname)))
                        newRequest.latch.countDown()
                        inFlightRequests.remove(hostname, newRequest)
                    }
                }
            }
            currentRequest
        }

        // All requests (initiator or joiner) wait for the result via the latch.
        AppLog.d(tag, "Joining lookup for hostname: $hostname")
        // This blocks the calling thread until the launched job or its completion handler counts
        // down.
        inFlightRequest.latch.await()
        val result = inFlightRequest.result.get()
        AppLog.d(tag, "Lookup completed for hostname: $hostname, result: ${result}")
        return result.getOrThrow() // Will throw the exception if the lookup failed.
    }

    /**
     * Races all resolvers and returns the addresses of the first result sent. If every resolver
     * fails, it falls back to system DNS with needStat true, which can set the host's fallback
     * flag.
     */
    private suspend fun doLookup(hostname: String, uniqueRequestId: String): List<InetAddress> {
        // 如果任意一个查询返回结果，立即设置
        val etDohRecordResults = Channel<List<DnsRecord>>(Channel.CONFLATED)
        // Each job increments this exactly once, on either the success or the error path. Reaching
        // dohClients.size therefore means every job has finished.
        val counter = AtomicInteger(0)
        // 并发请求所有的DNS服务器，获取结果
        val resolveJobs = dohClients.map { doh ->
            this.launch(Dispatcher.threadPoolDispatcher) {
                val start = System.currentTimeMillis()
                try {
                    AppLog.d(tag, "doLookup start: server:${doh.url}, hostname:$hostname")
                    val results = doh.resolve(hostname)
                    // 当前DNS服务器查询结果耗时
                    val duration = System.currentTimeMillis() - start
                    // 获取已经查询到结果的数量
                    val currentCount = counter.incrementAndGet()
                    val dnsStatEvent = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH).apply {
                        strParam3.value = uniqueRequestId
                        sourceParam.value = Source.DOH
                        uriParam.value = doh.url.host
                        hostParam.value = hostname
                        strParam1.value = results.map { it.address }
                        strParam2.value = results.map { it.ttl }
                        durationParam.value = duration
                    }
                    // A job cancelled after a winner was chosen does not send its late answer and
                    // reports CANCEL instead.
                    if (this.isActive) {
                        AppLog.d(tag, "doLookup success: server:${doh.url}, hostname:$hostname ts:${duration}ms, result:$results")
                        etDohRecordResults.trySend(results)
                        dnsStatEvent.resultParam.value = CommonEventValue.Result.SUCCESS
                        dnsStatEvent.report()
                    }else{
                        AppLog.d(tag, "doLookup cancelled: server:${doh.url}, hostname:$hostname")
                        // If the last job to finish is a cancelled one, it still closes the
                        // channel so that the receiver cannot wait forever.
                        if (currentCount == dohClients.size) {
                            etDohRecordResults.close()
                        }
                        dnsStatEvent.resultParam.value = CommonEventValue.Result.CANCEL
                        dnsStatEvent.report()
                    }
                } catch (e: Exception) {
                    val duration = System.currentTimeMillis() - start
                    // The cause is preferred for the error text, which surfaces the underlying
                    // network error when the thrown exception wraps one.
                    val errorStr = e.cause?.toString() ?: e.toString()
                    AppLog.d(tag, "doLookup error: server:${doh.url} e: $errorStr")
                    // On the JVM, coroutine cancellation is this same java.util.concurrent type,
                    // so jobs cancelled mid-request are reported as CANCEL, not FAILED.
                    val resultValue = if (e is CancellationException) CommonEventValue.Result.CANCEL else CommonEventValue.Result.FAILED
                    val dnsStatEvent = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH).apply {
                        strParam3.value = uniqueRequestId
                        sourceParam.value = Source.DOH
                        uriParam.value = doh.url.host
                        hostParam.value = hostname
                        durationParam.value = duration
                        resultParam.value = resultValue
                        errorParam.value = errorStr
                    }
                    dnsStatEvent.report()
                    // 表示所有的DNS服务器都已经查询完毕，此时关闭DnsRecord channel，在receiveCatching中调用
                    if (counter.incrementAndGet() == dohClients.size) {
                        etDohRecordResults.close()
                    }
                }
            }
        }

        // 同时查询多个DNS服务器，有任意一个查询到结果，就取消其它的
        val finalResult = etDohRecordResults.receiveCatching().getOrNull()
        // We have a successful result. Cancel all in-flight requests immediately.
        // 当其中一个有结果时 finalResult != null，调用所有的任务取消
        if (finalResult != null) {
            resolveJobs.forEach { it.cancel() }
            // 将查询结果缓存起来
            dnsCache[hostname] = finalResult
            val ips = finalResult.map { it.address }
            // 返回查询结果中的IP
            return ips
        } else {
            // 如果doh查询全部失败，使用本地DNS解析，解析成功后将fallbackStatus设置为true
            return fallbackResolve(hostname, uniqueRequestId, true)
        }
    }

    /**
     * Returns system DNS addresses, or the addresses of a replacement host on failure. When
     * needStat is true, it also records whether the system lookup succeeded in fallbackStatus and
     * reports a SYSTEM stat event.
     */
    private fun fallbackResolve(hostname: String, requestId: String, needStat: Boolean): ArrayList<InetAddress> {
        AppLog.d(tag, "fallbackResolve, hostname:$hostname")
        val addressList = ArrayList<InetAddress>()
        val start = System.currentTimeMillis()
        try {
            val lookAddressList = Dns.SYSTEM.lookup(hostname)
            addressList.addAll(lookAddressList)
            if (needStat) {
                // A true flag makes every later lookup for this host skip DoH and come straight
                // here.
                fallbackStatus[hostname] = true
                val duration = System.currentTimeMillis() - start
                val dnsStatEvent = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH).apply {
                    strParam3.value = requestId
                    sourceParam.value = Source.SYSTEM
                    hostParam.value = hostname
                    strParam1.value = addressList
                    durationParam.value = duration
                    resultParam.value = CommonEventValue.Result.SUCCESS
                }
                dnsStatEvent.report()
            }
        } catch (e: UnknownHostException) {
            val replaceAddressHost = netAntiBanManager.replace?.get(hostname)
            // The replacement host comes from the anti-ban replace map. Any exception thrown while
            // resolving it escapes this catch in place of the original exception.
            val replaceAddressList = InetAddress.getAllByName(replaceAddressHost)
            if (replaceAddressList.isNotEmpty()) {
                addressList.addAll(replaceAddressList)
            }
            AppLog.e(tag, "fallbackResolve error, hostname:$hostname, needStat:$needStat, addressList:$addressList, e:$e")
            if (needStat) {
                fallbackStatus[hostname] = false
                val duration = System.currentTimeMillis() - start
                val dnsStatEvent = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH).apply {
                    strParam3.value = requestId
                    sourceParam.value = Source.SYSTEM
                    hostParam.value = hostname
                    strParam1.value = addressList
                    durationParam.value = duration
                    resultParam.value = CommonEventValue.Result.FAILED
                    errorParam.value = e.toString()
                }
                dnsStatEvent.report()
            }
            // The original exception is rethrown only when the replacement lookup also produced no
            // addresses.
            if (addressList.isEmpty()) throw e
        }
        return addressList
    }

    companion object {
        private const val tag = "tag_http_dns"
    }
}
