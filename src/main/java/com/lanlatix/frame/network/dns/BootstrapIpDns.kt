package com.lanlatix.frame.network.dns

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * Resolves the DoH servers' hosts to their configured bootstrap IPs; other hosts go to the system
 * resolver.
 */
class BootstrapIpDns(private val bootstrapIps: Map<String, List<String>>) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val ips = bootstrapIps[hostname]
        if (ips.isNullOrEmpty()) return Dns.SYSTEM.lookup(hostname)
        val addresses = ips.mapNotNull { ip -> runCatching { InetAddress.getByName(ip) }.getOrNull() }
        if (addresses.isEmpty()) throw UnknownHostException(hostname)
        return addresses.map { InetAddress.getByAddress(hostname, it.address) }
    }
}
