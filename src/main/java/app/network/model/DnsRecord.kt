/*
 * Resolved address with its record type, TTL and creation-time epoch-millisecond timestamp.
 */
package app.network.model

import java.net.InetAddress

data class DnsRecord(
    val address: InetAddress,
    val type: Int,
    val ttl: Long,
    val queriedAt: Long = System.currentTimeMillis(),
)
