/*
 * Contract for mapping a request host to a managed host, counting host failures, and swapping host
 * groups.
 */
package com.lanlatix.frame.network.host

import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError

interface HostProvider {
    val hostKey: String

    fun replaceHost(oldHost: String): String

    fun markHostError(host: String, error: HostError)

    fun clear()

    fun updateHostGroup(group: HostGroup)

    fun resetErrorCount(host: String)
}
