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

    /** Sets the user configuration with a host group listener callback. */
    fun setUserConfig(cb: HostGroupListener)

    /** Returns the host replacement map used for URL rewriting. */
    fun getReplace(): Map<String, String>

    /** Returns whether DoH includes IPv6 addresses. */
    fun isDohIncludeIpv6(): Boolean

    /** Returns the DNS mapping from domain to IP address, or null if unavailable. */
    fun getDns(): Map<String, String>?

    /** Returns the DoH bootstrap IP map for resolving DoH server addresses. */
    fun getDohBootstrapIps(): Map<String, List<String>>

    /** Returns the list of host groups for anti-ban routing. */
    fun getHosts(): List<HostGroup>

    /** Returns whether DoH check is enabled. */
    fun isDohCheckEnable(): Boolean
}
