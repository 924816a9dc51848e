/*
 * Holds a fixed lookup from public DNS hostnames to their well-known IPv4 addresses, so these
 * resolvers can be reached without first resolving their names.
 */
package com.lanlatix.frame.network.dns

object PublicDnsProviders {
    // 公共DNS域名及对应的IP
    val PROVIDERS: Map<String, List<String>> = mapOf(
        "cloudflare-dns.com" to listOf("1.1.1.1", "1.0.0.1"),
        "dns.google" to listOf("8.8.8.8", "8.8.4.4"),
        "dns.alidns.com" to listOf("223.5.5.5", "223.6.6.6"),
        "doh.pub" to listOf("119.29.29.29"),
        "dns.quad9.net" to listOf("9.9.9.9", "149.112.112.112"),
    )
}
