package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Base anti-ban configuration, including host replacement rules,
 * host grouping info and DoH parameters.
 *
 * @property replace A map for replacing host names in URLs.
 * @property hosts A list of host groups defining anti-ban routing nodes.
 * @property dns A map of domain to IP mappings for DNS resolution.
 * @property dohBootstrapIps A map of bootstrap IP lists for DoH servers.
 * @property dohMinVersion The minimum version required for DoH.
 * @property dohIncludeIpv6 Whether DoH includes IPv6 addresses.
 * @property dohCheckEnable Whether DoH check is enabled.
 */
open class AntiBanConfig(
    @SerializedName("replace") val replace: Map<String, String>,
    @SerializedName("hosts") val hosts: List<HostGroup>,
    @SerializedName("dns") val dns: Map<String, String>,
    @GsonNullable @SerializedName("doh_bootstrap_ips") val dohBootstrapIps: Map<String, List<String>>?,
    @GsonNullable @SerializedName("doh_min_version") val dohMinVersion: Int?,
    @GsonNullable
    @SerializedName("doh_include_ipv6")
    val dohIncludeIpv6: Boolean?,
    @GsonNullable
    @SerializedName("doh_check_enable")
    val dohCheckEnable: Boolean?,
) {
    /** The default constructor with empty values. */
    constructor() : this(emptyMap(), emptyList(), emptyMap(), null, null, null, null)

    /**
     * The DoH values print as null when they are absent, while replace, hosts and dns print as
     * empty collections when the no-arg constructor is used. Subclasses put their own fields in
     * front of this text. Changing the format here also changes the log output of every subclass.
     */
    override fun toString(): String {
        return "AntiBanConfig(dns=$dns, hosts=$hosts, replace=$replace), " +
            "DohConfig(dohBootstrapIps=$dohBootstrapIps, dohMinVersion=$dohMinVersion, " +
            "dohIncludeIPv6=$dohIncludeIpv6, dohCheckEnable=$dohCheckEnable)"
    }
}
