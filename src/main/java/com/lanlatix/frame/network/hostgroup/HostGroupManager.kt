/*
 * Tracks host groups and host replacements and hands out one HostProvider per host, shared by
 * every host of the same group. At construction, groups and replacements come from the anti-ban
 * state, falling back to a hard-coded "main" group and to JSON stored in preferences. The listener
 * callbacks later refresh the groups, push them into live providers and merge in new replacements.
 * Providers are built on first request and cached under both host and group name until clear().
 */
package com.lanlatix.frame.network.hostgroup

import android.util.Log
import app.room.hosts.HostGroupListener
import applog.AppLog as LogSettings
import applog.ConsoleLogger
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.network.ban.NetAntiBanState
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.ban.data.HostNode
import com.lanlatix.frame.network.host.HostManagerImpl
import com.lanlatix.frame.network.host.HostProvider
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.weparty.network.HostConfig
import com.lanlatix.weparty.network.NetworkConfig
import java.util.concurrent.ConcurrentHashMap

class HostGroupManager(
    private val networkConfig: NetworkConfig,
    private val netAntiBanManager: NetAntiBanState
) : HostGroupProvider, HostGroupListener {

    private val hostGroups = SynchronizedList<HostGroup>()
    private val replaceHostMap = ConcurrentHashMap<String, String>()
    /**
     * Keyed by both original host and group name, so every host of one group resolves to the same
     * provider instance.
     */
    private val hostManagers = ConcurrentHashMap<String, HostProvider>()
    private val cacheKeys = ConcurrentHashMap<String, String>()
    /**
     * Built on first use: API hosts get -2147483647 and back hosts get Int.MIN_VALUE as the node's
     * second value, all in a group named "main".
     */
    private val hardCodeGroup = lazy {
        val nodes = ArrayList<HostNode>()
        val apiHosts = HostConfig.apiHosts.map { HostNode(it, -2147483647) }
        nodes.addAll(apiHosts)
        val backHosts = HostConfig.backHosts.map { HostNode(it, Int.MIN_VALUE) }
        nodes.addAll(backHosts)
        HostGroup("main", nodes)
    }

    init {
        netAntiBanManager.setUserConfig(this)
        val hosts = netAntiBanManager.hosts
        // An empty list from the anti-ban state is replaced by the hard-coded group, so startup
        // never leaves the group list empty.
        updateHostGroups2(hosts.ifEmpty { listOf(hardCodeGroup.value) })
        val dns = netAntiBanManager.dns
        // A non-null dns map wins; otherwise the stored JSON is parsed, and a parse failure is
        // logged and leaves the replacement map empty.
        val replaceMap = dns ?: try {
            gson.fromJson<Map<String, String>>(NetPref.replaceHost, ReplaceHostMapType().type)
        } catch (e: Exception) {
            (if (LogSettings.consoleConfig != null) ConsoleLogger() else LogSettings.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (replaceMap != null) {
            replaceHostMap.putAll(replaceMap)
        }
    }

    private fun updateHostGroups2(hosts: List<HostGroup>) {
        // An empty list is ignored and the previous groups are kept.
        if (hosts.isNotEmpty()) {
            hostGroups.replaceAll(hosts)
            (if (LogSettings.consoleConfig != null) ConsoleLogger() else LogSettings.defaultLogger)
                .d("tag_http_host_replace", "Updated host groups: ${hosts.map { it.groupName }}")
        }
    }

    private fun getCacheKey(host: String): String {
        return cacheKeys.getOrPut(host) { runCatching { java.net.URI(host).host }.getOrNull() ?: host }
    }

    override fun getReplaceHost(oldHost: String): String {
        val newHost = replaceHostMap[oldHost]
        // A missing or empty mapping leaves the host unchanged.
        return if (newHost.isNullOrEmpty()) {
            oldHost
        } else {
            // Logged only while no log delegate is installed
            if (LogSettings.consoleConfig == null) {
                LogSettings.defaultLogger.d("tag_http_host_replace", "getReplaceHost, oldHost:$oldHost, newHost:$newHost")
            }
            newHost
        }
    }

    /**
     * Synchronized so that concurrent callers for one host do not build two providers.
     */
    @Synchronized
    private fun getOrCreateHostManager(originalHost: String, groupNameIfNeed: String?): HostProvider {
        val manager = hostManagers[originalHost]
        return if (manager == null) {
            // Matches a group that contains the host or, when a name is given, has that name; with
            // no match an unnamed empty group is used.
            val group = hostGroups.toList().firstOrNull { it.containsHost(originalHost) || (!groupNameIfNeed.isNullOrEmpty() && groupNameIfNeed == it.groupName) } ?: HostGroup("", emptyList())
            // The explicit group name comes first, then the matched group's name; the unnamed
            // fallback group gives no key, so its provider is cached only under the host.
            val finalGroupKey = groupNameIfNeed?.takeIf { it.isNotBlank() } ?: group.groupName?.takeIf { it.isNotBlank() }
            if (finalGroupKey != null) {
                val manager2 = hostManagers[finalGroupKey]
                if (manager2 != null) {
                    hostManagers[originalHost] = manager2
                    Log.i("tag_http_anti_ban", "getOrCreateHostManager, reuse hostManager by groupKey:$finalGroupKey, cacheKey:$originalHost")
                    return manager2
                }
            }
            // The hard-coded group is passed only for the "main" group or for a group holding the
            // API base URL's host.
            val hardCodeGroup = if (group.groupName != "main" && !group.containsHost(getCacheKey(networkConfig.apiBaseUrl))) null else this.hardCodeGroup.value
            // Keyed by host through getCacheKey, so if two URLs share a host, only the last one is
            // kept.
            val urls = listOf(
                networkConfig.apiBaseUrl + "report/getReportConfig",
                "https://user-cdn.example/image/100008848/chat/1769506817488.png",
                "https://resource-cdn.example/audit/avatar_default_party.png?imageMogr2%2Fthumbnail%2F120x120",
                "https://media-cdn.example/background/static_resource/1770116003123.png"
            ).associateBy { getCacheKey(it) }
            // The first lambda switches the anti-ban state off when the provider invokes it, and
            // host replacement goes through getReplaceHost.
            HostManagerImpl(originalHost, group, hardCodeGroup, urls, {
                netAntiBanManager.isEnabled = false
            }, ::getReplaceHost).also {
                hostManagers[originalHost] = it
                if (finalGroupKey != null) {
                    hostManagers[finalGroupKey] = it
                }
            }
        } else {
            manager
        }
    }

    override fun updateHostGroups(hosts: List<HostGroup>) {
        updateHostGroups2(hosts)
        // Each cached provider gets the first new group containing its hostKey; a provider with no
        // match keeps its old group.
        hostManagers.values.forEach { hostManager ->
            val usedHost = hosts.firstOrNull {
                it.containsHost(hostManager.hostKey)
            }
            if (usedHost != null) {
                hostManager.updateHostGroup(usedHost)
            }
        }
    }

    override fun getHostsOfGroup(host: String): ArrayList<String>? {
        val group = hostGroups.toList().firstOrNull { it.containsHost(host) }
        // Null when no group contains the host; otherwise a new list of the group's node hosts.
        return group?.nodes?.map { it.host }?.let { ArrayList(it) }
    }

    override fun updateParams(dnsMap: Map<String, String>) {

    }

    override fun updateHeaders(hostReplaceMap: Map<String, String>) {
        // New entries overwrite existing replacements for the same host.
        replaceHostMap.putAll(hostReplaceMap)
        (if (LogSettings.consoleConfig != null) ConsoleLogger() else LogSettings.defaultLogger)
            .d("tag_http_host_replace", "addReplaceHosts, replaceHostMap:$replaceHostMap, hostReplaceMap:$hostReplaceMap")
    }

    override fun clear() {
        // Host groups and cached keys are kept, so the next lookup builds new providers from the
        // current groups.
        hostManagers.values.forEach { it.clear() }
        hostManagers.clear()
        replaceHostMap.clear()
    }

    override fun getHostManager(originalHost: String): HostProvider {
        return getOrCreateHostManager(originalHost, null)
    }

    override fun getDefaultHostManager(): HostProvider {
        // Passing "main" lets this call reuse the provider cached under that group name.
        return getOrCreateHostManager(getCacheKey(networkConfig.apiBaseUrl), "main")
    }

}
