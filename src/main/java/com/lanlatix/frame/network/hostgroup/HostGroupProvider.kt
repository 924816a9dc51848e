/*
 * Looks up per-host providers, the hosts sharing a host's group, and replacement hosts, and resets
 * cached state.
 */
package com.lanlatix.frame.network.hostgroup

import com.lanlatix.frame.network.host.HostProvider

interface HostGroupProvider {
    fun getHostManager(originalHost: String): HostProvider
    fun getDefaultHostManager(): HostProvider
    fun getHostsOfGroup(host: String): ArrayList<String>?
    fun getReplaceHost(host: String): String
    fun clear()
}
