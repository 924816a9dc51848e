package com.lanlatix.frame.network.ban

import app.room.hosts.HostGroupListener
import com.lanlatix.frame.network.ban.data.HostGroup

/**
 * Defines the state contract for anti-ban features including user configuration,
 * host replacement rules, DNS mapping, host groups, and DoH (DNS over HTTPS) settings.
 */
interface NetAntiBanState {
    /** Whether anti-ban is currently enabled. */
    var isEnabled: Boolean

    /** Registers cb for the host groups, headers and params of each fetched configuration. */
    fun setUserConfig(cb: HostGroupListener)

    /** The host replacement map used for URL rewriting, null when none is configured. */
    val replace: Map<String, String>?

    /** Whether DoH includes IPv6 addresses. */
    val isDohIncludeIpv6: Boolean

    /** The DNS mapping from domain to IP address. */
    val dns: Map<String, String>

    /** The DoH bootstrap IP map for resolving DoH server addresses. */
    val dohBootstrapIps: Map<String, List<String>>

    /** The host groups for anti-ban routing. */
    val hosts: List<HostGroup>

    /** Whether the DoH check applies to this app version. */
    val isDohCheckEnable: Boolean

    /** Fetches the configuration; unless forced, not again within 5 minutes. */
    fun fetchConfig(force: Boolean)
}
