/*
 * Resolves a hostname over DNS-over-HTTPS by building an A query and, when includeIPv6 is set, an
 * AAAA query, then awaiting them concurrently on the thread-pool dispatcher. Each call's parsed
 * records are flattened into one list, which HappyEyeballsSorter orders before it is returned. A
 * failing call contributes an empty list and records its exception instead of throwing, so it does
 * not cancel its sibling query. Failures surface only when the final list is empty.
 */
package com.lanlatix.frame.network.dns

import applog.AppLog
import app.network.model.DnsRecord
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.net.UnknownHostException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun DnsOverHttps.executeRequestsWithTtl(hostname: String): List<DnsRecord> =
    coroutineScope {
        val start = System.currentTimeMillis()
        // DNS record type 1 = A
        val calls = mutableListOf(client.newCall(buildRequest(hostname, 1)))
        // DNS record type 28 = AAAA
        if (includeIPv6) calls.add(client.newCall(buildRequest(hostname, 28)))
        val failures = mutableListOf<Exception>()
        val results = calls.map { call ->
            async(Dispatcher.getThreadPoolDispatcher()) {
                try {
                    parseResponse(hostname, call.awaitResponse())
                } catch (e: Exception) {
                    // The async blocks may run on different pool threads, so every addition to the
                    // shared list is synchronized.
                    synchronized(failures) { failures.add(e) }
                    emptyList()
                }
            }
        }.awaitAll().flatten()

        val callsDuration = System.currentTimeMillis() - start
        AppLog.i("tag_http_dns", "[DnsOverHttps] exeReqWithTtl for $hostname callsDuration: $callsDuration, results: $results")

        val ipResults = HappyEyeballsSorter.interleaveAndSort(
            results, happyEyeballs, 600, 443
        )

        val finalDuration = System.currentTimeMillis() - start
        AppLog.i("tag_http_dns", "[DnsOverHttps] exeReqWithTtl for $hostname finalDuration: $finalDuration, finalResult: $ipResults")

        // With no recorded failures, an empty result throws a bare UnknownHostException. Otherwise
        // the first failure is rethrown as is if it is already an UnknownHostException, or else
        // becomes the cause of a new one, with the rest added as suppressed.
        if (ipResults.isEmpty()) {
            if (failures.isEmpty()) throw UnknownHostException(hostname)
            val firstException = failures.first()
            if (firstException is UnknownHostException) throw firstException
            val unknownHost = UnknownHostException("DNS lookup failed for $hostname")
            unknownHost.initCause(firstException)
            for (i in failures.drop(1)) unknownHost.addSuppressed(i)
            throw unknownHost
        }
        ipResults
    }
