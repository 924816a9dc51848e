/*
 * Resolves the hosts of DNS-over-HTTPS servers for OkHttp by probing candidate IPs with an
 * IpVerifier instead of trusting one DNS answer. lookup blocks the calling thread while a single
 * background coroutine per hostname does the work; concurrent callers for that hostname share its
 * InFlightRequest. That coroutine first re-verifies any cached addresses. If none are alive, it
 * probes the hardcoded IPs, then system DNS results, keeping only verified IPs ordered by latency.
 * Each success is stored in dnsCache and reported as a NetDnsStatEvent, and each total failure is
 * reported before an UnknownHostException is thrown.
 */
package com.lanlatix.frame.network.dns

import com.lanlatix.frame.network.data.DohIpVerifierType
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull
import applog.AppLog as LogManager
import okhttp3.Dns
import request.InFlightRequest

/**
 * Bootstrap DNS 解析器
 * 仅解析 DoH 地址，使用 IP 验证快速选择最优 DoH IP
 */
internal class BootstrapDns(
    private val ipVerifier: IpVerifier,
    private val hardcodedIps: Map<String, List<String>>,
    private val cacheTtlMillis: Long
) : Dns {

    /**
     * SupervisorJob keeps one failed lookup coroutine from cancelling the scope, so later lookups
     * can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dnsCache = DnsCache()
    private val inFlightRequests = ConcurrentHashMap<String, InFlightRequest>()

    override fun lookup(hostname: String): List<InetAddress> {
        LogManager.logger.d(TAG, "[Bootstrap] lookup hostname: $hostname")

        // A TTL of zero or less skips only this fast path; entries are still written and reused
        // below after re-verification.
        if (cacheTtlMillis > 0) {
            // Entries are never evicted here, so an expired entry falls through and is re-checked
            // by the background task instead of being dropped.
            dnsCache.entries[hostname]?.let { cached ->
                val isValid = (System.currentTimeMillis() - cached.timestampMillis) < cacheTtlMillis
                if (isValid) {
                    LogManager.logger.d(TAG, "[Bootstrap] lookup hit in TTL cachedAddresses: ${cached.addresses}")
                    return cached.addresses
                }
            }
        }

        // 同一 hostname 的并发请求共享同一个解析任务
        val inFlightRequest = inFlightRequests.computeIfAbsent(hostname) {
            LogManager.logger.d(TAG, "[Bootstrap] new lookup hostname: $hostname")
            val request = InFlightRequest()
            // The task runs off the calling thread; the caller blocks on the latch below rather
            // than suspending, because Dns.lookup is synchronous.
            scope.launch(Dispatchers.IO) {
                val result = try {
                    // Cached addresses are reused only if at least one still passes verification;
                    // otherwise the result is null and the host is resolved again.
                    val cachedResult = dnsCache.entries[hostname]?.addresses?.let { cachedAddresses ->
                        cachedAddresses.mapNotNull { it.hostAddress }.takeIf { it.isNotEmpty() }?.let { cachedIps ->
                            LogManager.logger.d(
                                TAG,
                                "[Bootstrap] lookup hit cache verifyAnyIpAlive for $hostname: $cachedIps"
                            )
                            if (verifyAnyIpAlive(candidateIps = cachedIps, maxPermits = 4, hostname = hostname)) {
                                LogManager.logger.d(
                                    TAG,
                                    "[Bootstrap] lookup hit cache (at least one IP alive) for $hostname: $cachedIps"
                                )
                                Result.success(cachedAddresses)
                            } else {
                                null
                            }
                        }
                    }
                    cachedResult ?: Result.success(resolveAndCache(hostname))
                } catch (e: Exception) {
                    LogManager.logger.e(TAG, "[Bootstrap] lookup failed for $hostname", e)
                    Result.failure(e)
                }
                // The result must be set before countDown so every waiter released by the latch
                // reads a non-null value.
                request.result.set(result)
                request.latch.countDown()
                // Two-argument remove deletes the mapping only if it still points to this request.
                // A caller arriving before removal gets the finished request and returns at once.
                inFlightRequests.remove(hostname, request)
            }
            request
        }

        LogManager.logger.d(TAG, "[Bootstrap] lookup ing for hostname: $hostname")
        inFlightRequest.latch.await()

        val result = inFlightRequest.result.get()
        LogManager.logger.d(TAG, "[Bootstrap] lookup completed for hostname: $hostname, result: $result")
        // getOrThrow rethrows the exception captured in the background task, such as
        // UnknownHostException, on the caller's thread.
        return result!!.getOrThrow()
    }

    private suspend fun resolveAndCache(hostname: String): List<InetAddress> {
        LogManager.logger.d(TAG, "[Bootstrap] Resolving hostname: $hostname")
        val resolveStartTime = System.currentTimeMillis()

        // 1. 验证硬编码 DoH IP
        val hardcodedCandidates = hardcodedIps[hostname].orEmpty()
        // Hosts with no hardcoded entry go straight to the system DNS fallback.
        val hardcodedVerified = if (hardcodedCandidates.isEmpty()) {
            emptyList()
        } else {
            verifyCandidateIps(
                candidateIps = hardcodedCandidates,
                maxPermits = 4,
                hostname = hostname
            )
        }
        if (hardcodedVerified.isNotEmpty()) {
            LogManager.logger.i(TAG, "[Bootstrap] Verified bootstrap IPs for $hostname: $hardcodedVerified")
            // Hardcoded IPs win whenever any of them verifies, so system DNS is consulted only
            // when all of them fail or none exist.
            return cacheResolved(
                source = NetDnsStatEvent.Source.DOH,
                dohHost = hostname,
                ips = hardcodedVerified,
                durationMillis = System.currentTimeMillis() - resolveStartTime
            )
        }

        LogManager.logger.i(TAG, "[Bootstrap] All bootstrap IPs failed for $hostname, fallback to system DNS")
        // Fallback success reports time from here, while failure events report time from
        // resolveStartTime, including the hardcoded attempt.
        val fallbackStartTime = System.currentTimeMillis()
        val systemCandidates = try {
            // A system resolver error is treated like an empty answer, so both cases reach the
            // same failure event and exception.
            Dns.SYSTEM.lookup(hostname).mapNotNull { it.hostAddress }
        } catch (e: Exception) {
            LogManager.logger.e(TAG, "[Bootstrap] Failed to resolve system IPs for $hostname", e)
            emptyList()
        }
        if (systemCandidates.isEmpty()) {
            NetDnsStatEvent(NetDnsStatEvent.Action.BOOTSTRAP_LOOKUP).apply {
                host.set(hostname)
                result.set(CommonEventValue.Result.FAILED)
                costTime.set(System.currentTimeMillis() - resolveStartTime)
                // Any verifier that is not a TcpReachabilityVerifier is reported as the HTTPS
                // type.
                verifierType.set(
                    (if (ipVerifier is TcpReachabilityVerifier) DohIpVerifierType.TCP_REACHABILITY_VERIFIER
                    else DohIpVerifierType.HTTPS_VERIFIER).type
                )
            }.send()
            throw UnknownHostException("[Bootstrap] Failed to verify any bootstrap or system IP for $hostname")
        }

        val systemVerified = verifyCandidateIps(
            candidateIps = systemCandidates,
            maxPermits = 4,
            hostname = hostname
        )
        // System addresses are used only after they pass the same verification as hardcoded ones;
        // resolving alone is not enough.
        if (systemVerified.isEmpty()) {
            NetDnsStatEvent(NetDnsStatEvent.Action.BOOTSTRAP_LOOKUP).apply {
                host.set(hostname)
                result.set(CommonEventValue.Result.FAILED)
                costTime.set(System.currentTimeMillis() - resolveStartTime)
                verifierType.set(
                    (if (ipVerifier is TcpReachabilityVerifier) DohIpVerifierType.TCP_REACHABILITY_VERIFIER
                    else DohIpVerifierType.HTTPS_VERIFIER).type
                )
            }.send()
            throw UnknownHostException("[Bootstrap] Failed to verify any bootstrap or system IP for $hostname")
        }

        LogManager.logger.i(TAG, "[Bootstrap] Fallback verified system DNS for $hostname: $systemVerified")
        return cacheResolved(
            source = NetDnsStatEvent.Source.SYSTEM,
            dohHost = hostname,
            ips = systemVerified,
            durationMillis = System.currentTimeMillis() - fallbackStartTime
        )
    }

    private fun cacheResolved(
        source: NetDnsStatEvent.Source,
        dohHost: String,
        ips: List<String>,
        durationMillis: Long
    ): List<InetAddress> {
        // The strings are IP literals produced by verification, so getByName parses them and does
        // not start another lookup.
        val addresses = ips.map { InetAddress.getByName(it) }
        dnsCache.entries[dohHost] = CachedAddresses(
            addresses = addresses,
            timestampMillis = System.currentTimeMillis()
        )

        NetDnsStatEvent(NetDnsStatEvent.Action.BOOTSTRAP_LOOKUP).apply {
            this.source.set(source)
            host.set(dohHost)
            this.ips.set(ips)
            result.set(CommonEventValue.Result.SUCCESS)
            costTime.set(durationMillis)
            verifierType.set(
                (if (ipVerifier is TcpReachabilityVerifier) DohIpVerifierType.TCP_REACHABILITY_VERIFIER
                else DohIpVerifierType.HTTPS_VERIFIER).type
            )
        }.send()

        return addresses
    }

    private suspend fun verifyAnyIpAlive(
        candidateIps: List<String>,
        maxPermits: Int,
        hostname: String
    ): Boolean = supervisorScope {
        // Returning early matters: with no jobs, nothing would ever send to or close the channel
        // and receive would wait forever.
        if (candidateIps.isEmpty()) return@supervisorScope false

        val semaphore = Semaphore(maxPermits)
        // CONFLATED lets every successful job trySend without blocking; only one value is needed.
        val resultChannel = Channel<Boolean>(Channel.CONFLATED)
        val doneCount = AtomicInteger(0)

        // 并行验证，任一 IP 可用即发送结果；全部失败时关闭通道
        val jobs = candidateIps.map { ip ->
            launch(Dispatchers.IO) {
                val success = try {
                    // The timeout sits inside the permit, so time spent waiting for one of
                    // maxPermits slots is not limited by it.
                    semaphore.withPermit {
                        withTimeoutOrNull(ipVerifier.timeoutMillis()) {
                            ipVerifier.verify(hostname, ip) != null
                        } ?: false
                    }
                } catch (e: Exception) {
                    // Verifier exceptions count as failure so the job still increments doneCount;
                    // otherwise the channel could never close.
                    false
                }
                val finishedCount = doneCount.incrementAndGet()
                if (success) {
                    resultChannel.trySend(true)
                } else if (finishedCount == candidateIps.size) {
                    resultChannel.close()
                }
            }
        }

        // A closed channel with no element yields null, so false means every candidate failed or
        // timed out.
        val anyAlive = resultChannel.receiveCatching().getOrNull() ?: false
        if (anyAlive) {
            // supervisorScope waits for all children, so the jobs still running are cancelled to
            // return as soon as one IP is alive.
            jobs.forEach { it.cancel() }
        }
        anyAlive
    }

    private suspend fun verifyCandidateIps(
        candidateIps: List<String>,
        maxPermits: Int,
        hostname: String
    ): List<String> = supervisorScope {
        if (candidateIps.isEmpty()) return@supervisorScope emptyList()

        val semaphore = Semaphore(maxPermits)

        // 并行验证所有 IP
        val verificationResults = candidateIps.map { ip ->
            async(Dispatchers.IO) {
                try {
                    // Here the verifier's returned duration is kept, not just a pass or fail; null
                    // means a timeout or a failed check.
                    val duration = semaphore.withPermit {
                        withTimeoutOrNull(ipVerifier.timeoutMillis()) {
                            ipVerifier.verify(hostname, ip)
                        }
                    }
                    if (duration != null) {
                        LogManager.logger.d(
                            TAG,
                            "[Bootstrap] IP verified successfully: $ip, duration=${duration}ms"
                        )
                    } else {
                        LogManager.logger.i(TAG, "[Bootstrap] IP verify timed out: $ip")
                    }
                    // Failures are returned as null pairs rather than thrown, so one bad IP cannot
                    // make awaitAll fail for the others.
                    ip to duration
                } catch (e: Exception) {
                    LogManager.logger.e(TAG, "[Bootstrap] IP verify failed: $ip", e)
                    ip to null
                }
            }
        }.awaitAll()

        // 返回成功的 IP，按耗时排序（耗时短的在前面）
        verificationResults
            .filter { it.second != null }
            .sortedBy { it.second ?: Long.MAX_VALUE }
            .map { it.first }
    }

    companion object {
        private const val TAG = "tag_http_dns_bootstrap"
    }
}
