package com.lanlatix.frame.network.dns

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Measures the TCP connect latency to [ip] in milliseconds, or null if the connection fails.
 */
internal fun measureTcpConnectLatency(
    ip: String,
    verifier: TcpReachabilityVerifier,
    dohHost: String,
): Long? {
    return Socket().use { s ->
        try {
            val start = System.nanoTime()
            // Hosts without a configured port use 443.
            val port = verifier.portByHost[dohHost] ?: 443
            s.connect(InetSocketAddress(ip, port), verifier.connectTimeout)
            (System.nanoTime() - start) / 1000000
        } catch (_: Exception) {
            // Any connect failure, including a timeout, yields null rather than a latency.
            null
        }
    }
}
