/*
 * Orders DNS records by interleaving IPv6 (type 28) and IPv4 (type 1) entries. When probing is on,
 * it times a TCP connect to each address, keeps only those that connect, and ranks them fastest
 * first. Probes run on a shared thread-pool dispatcher under a four-permit semaphore, so at most
 * four connects are in flight at once. All results are joined inside coroutineScope before
 * LatencyComparator sorts them.
 */
package com.lanlatix.frame.network.dns

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import applog.ConsoleLogger
import app.network.model.DnsRecord
import applog.Logger
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

object HappyEyeballsAddressSorter {
    /**
     * Happy Eyeballs 排序逻辑：IPv6 与 IPv4 交错合并；probe 为 true 时通过 TCP 探测延迟排序，并丢弃探测失败的地址。
     */
    suspend fun sortOrCheck(list: ArrayList<DnsRecord>, probe: Boolean, probeTimeoutMs: Int, port: Int): List<DnsRecord> {
        // An input with neither type-1 nor type-28 records yields an empty list, so IPv6-only input
        // still reaches the interleave.
        if (list.isEmpty()) return emptyList()

        // 既没有 IPv4 也没有 IPv6 记录时直接返回空列表
        val eligibleRecords = list.filter { it.type == 1 || it.type == 28 }
        if (eligibleRecords.isEmpty()) return emptyList()

        // Filtering the original list keeps each family's relative DNS order.
        val ipv6 = list.filter { it.type == 28 }
        val ipv4 = list.filter { it.type == 1 }
        val interleaved = ArrayList<DnsRecord>()
        // For example, ipv6 [A,B] and ipv4 [x,y,z] give maxSize 3 and the order A, x, B, y, z,
        // with IPv6 leading each pair.
        val maxSize = maxOf(ipv6.size, ipv4.size)
        for (i in 0 until maxSize) {
            if (i < ipv6.size) interleaved.add(ipv6[i])
            if (i < ipv4.size) interleaved.add(ipv4[i])
        }

        val logger = if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger
        logger.d("tag_http_dns_happy_eyeballs", "[HappyEyeballs] Interleaved list: ${interleaved.map { it.address.hostAddress }}")

        // Without probing, no address is removed and none is connected to.
        if (!probe) return interleaved

        val semaphore = Semaphore(4)
        val results = coroutineScope {
            interleaved.mapNotNull { record ->
                val ip = record.address.hostAddress
                // Records without a usable host string are dropped before any probe is launched.
                if (ip.isNullOrBlank()) return@mapNotNull null
                async(Dispatcher.threadPoolDispatcher) {
                    try {
                        semaphore.withPermit {
                            val latency = try {
                                val start = System.nanoTime()
                                val socket = Socket()
                                socket.use {
                                    it.connect(InetSocketAddress(ip, port), probeTimeoutMs)
                                }
                                // Elapsed nanoseconds are divided into whole milliseconds, so
                                // 2_500_000 ns becomes 2 ms.
                                val end = System.nanoTime()
                                (end - start) / 1_000_000
                            } catch (e: Exception) {
                                // Any connect failure or timeout after probeTimeoutMs maps to
                                // Long.MAX_VALUE, which the check below turns into null so the
                                // address is discarded.
                                Long.MAX_VALUE
                            }
                            (if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger)
                                .d("tag_http_dns_happy_eyeballs", "[HappyEyeballs] Probe $ip:$port latency=${latency}ms")
                            if (latency == Long.MAX_VALUE) null else record to latency
                        }
                    } catch (e: Exception) {
                        (if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger)
                            .d("tag_http_dns_happy_eyeballs", "[HappyEyeballs] Probe $ip:$port failed: ${e.message}")
                        // Exceptions thrown around the probe drop only this address rather than
                        // failing the other probes.
                        null
                    }
                }
            }.awaitAll().filterNotNull()
        }

        // The sort is stable, so equal latencies keep their interleaved order.
        val sorted = results.sortedWith(LatencyComparator()).map { it.first }
        (if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger)
            .d("tag_http_dns_happy_eyeballs", "[HappyEyeballs] Sorted IPs: ${sorted.map { it.address.hostAddress }}")
        return sorted
    }
}
