/*
 * Picks and keeps a current host for one host key from a weight-ordered node list, and saves the
 * choice so it is restored at construction. Callers pass hosts through replaceHost, which picks a
 * top-weight node when none is current. Otherwise, at most once every five minutes, it starts an
 * asynchronous probe of higher-weight nodes on a thread pool. markHostError counts failures per
 * host while the network is up and drops a host at the sixth. The prober calls back into
 * onHostSwitched and markHostError, so request threads and the probe share currentHost, the error
 * map and the node list.
 */
package com.lanlatix.frame.network.host

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.ban.data.HostNode
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.prober.HostProber.ProbeHostTask as HostProbeTask
import com.lanlatix.frame.network.prober.HostProber
import com.lanlatix.frame.network.sp.NetHostPref
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import com.lanlatix.frame.util.cachedNetworkAvailable as cachedNetworkState
import com.lanlatix.frame.util.isNetworkAvailable
import log.logd
import log.logi
import java.util.concurrent.ConcurrentHashMap

internal class HostManagerImpl(
    override val hostKey: String,
    initialHostGroup: HostGroup,
    private val fallbackGroup: HostGroup?,
    probeUrls: Map<String, String?>,
    private val onConfigRefreshNeeded: () -> Unit,
    private val hostReplacementProvider: (String) -> String
) : HostProvider {

    /**
     * Set to false when a loaded group has no nodes; replaceHost then hands back its argument
     * unchanged.
     */
    private var enabled = true
    private var currentHost: String = ""
    private val hostEntries = SynchronizedList<HostNode>()
    /**
     * Per-host error tally, cleared for a host by resetErrorCount or a switch to it, and entirely
     * by clear.
     */
    private val errorCounts = ConcurrentHashMap<String, Int>()
    private val hostPref = NetHostPref(hostKey)
    private val hostProber: HostProber

    init {
        loadHostGroup(initialHostGroup)
        // Restores the saved host, which may not be in the loaded list; the probe branch in
        // replaceHost handles that case.
        currentHost = hostPref.lastValidHost
        // The prober gets the list as loaded at construction, fallback nodes included.
        val sortedHosts = hostEntries.toList()
        hostProber = HostProber(
            hostKey = hostKey,
            groupName = initialHostGroup.groupName,
            probeUrls = probeUrls,
            onHostSwitch = ::onHostSwitched,
            onHostError = ::markHostError,
            hosts = sortedHosts
        )
    }

    /**
     * Captures the old host before overwriting so the switch event can report both.
     */
    private fun onHostSwitched(newHost: String) {
        val oldHost = currentHost
        setCurrentHost(newHost)
        resetErrorCount(newHost)
        logi("tag_http_host_replace") { "HostProber switched to newHost:$newHost for hostKey:$hostKey" }
        NetAntiBanStatEvent(NetAntiBanStatEvent.Action.HOST_SWITCH).apply {
            strParam1.set(hostKey)
            strParam2.set(oldHost)
            hostParam.set(newHost)
        }.report()
    }

    /**
     * Also writes to the preference, which is what init reads back as the starting host.
     */
    private fun setCurrentHost(host: String) {
        currentHost = host
        hostPref.lastValidHost = host
    }

    override fun replaceHost(oldHost: String): String {
        if (!enabled) return oldHost
        if (currentHost.isEmpty()) {
            val selected = hostEntries.toList().let { list ->
                if (list.isEmpty()) {
                    ""
                } else {
                    // The list is sorted descending, so the first weight is the maximum among the
                    // primary nodes.
                    val maxWeight = list.first().weight
                    // Weights [10, 10, 5] give two candidates and one is chosen at random;
                    // fallback nodes only join if they sit contiguously at the same weight.
                    val highest = list.takeWhile { it.weight == maxWeight }
                    if (highest.size == 1) highest.first().host else highest.random().host
                }
            }
            // An empty list yields "", which also triggers a config refresh.
            if (selected.isEmpty()) onConfigRefreshNeeded()
            setCurrentHost(selected)
            logi("tag_http_host_replace") { "getHost, currentHost:$currentHost" }
        } else {
            // 后台高权重 host 探测逻辑（节流：最多每 N 毫秒才检查一次）
            val currentHostSnapshot = currentHost
            val hostEntriesList = hostEntries.toList()
            // Only the caller that wins compareAndSet starts a probe, and 300000 ms is five
            // minutes from the last probe start.
            if (!hostProber.isProbing.get()
                && System.currentTimeMillis() - hostProber.probeStartTime >= 300_000L
                && (cachedNetworkState ?: isNetworkAvailable())
                && currentHostSnapshot.isNotEmpty()
                && hostProber.isProbing.compareAndSet(false, true)
            ) {
                // Stamped after claiming the flag, so the five-minute window starts now.
                hostProber.probeStartTime = System.currentTimeMillis()
                val currentThreadName = Thread.currentThread().name
                logd("tag_http_anti_ban_prober") {
                    "Starting to probe[${hostProber.groupName}] higher-weight hosts than current host: $currentHostSnapshot, it: $hostProber, thread: $currentThreadName"
                }
                // 找到当前 host 所在分组的权重
                val currentNode = hostEntriesList.firstOrNull { it.host == currentHostSnapshot }
                if (currentNode != null) {
                    val higherWeightNodes =
                        hostEntriesList.filter { it.weight > currentNode.weight }
                    if (higherWeightNodes.isEmpty()) {
                        logd("tag_http_anti_ban_prober") {
                            "No higher-weight hosts found for $currentHostSnapshot, skipping probe"
                        }
                        // No task is started on this path or the one below, so the flag is
                        // released here.
                        hostProber.isProbing.set(false)
                    } else {
                        logi("tag_http_anti_ban_prober") {
                            "Start async probing high-weight hosts: ${higherWeightNodes.map { it.host }}"
                        }
                        Dispatcher.threadPoolExecutor.execute(
                            HostProbeTask(
                                hostNodes = ArrayList(higherWeightNodes),
                                owner = hostProber,
                                currentHost = currentHostSnapshot
                            )
                        )
                    }
                } else {
                    logi("tag_http_anti_ban_prober") {
                        "Current host $currentHostSnapshot not in local host list, skipping probe"
                    }
                    // Passes "" to the prober's switch callback, so the next replaceHost can
                    // select afresh.
                    hostProber.onHostSwitch("")
                    hostProber.isProbing.set(false)
                }
            }
        }
        // With no current host the caller's host is kept; otherwise the chosen host is mapped
        // through hostReplacementProvider.
        return if (currentHost.isEmpty()) oldHost else hostReplacementProvider(currentHost)
    }

    override fun markHostError(host: String, error: HostError) {
        logd("tag_http_host_replace") { "markHostError, host:$host, error:$error" }
        if (cachedNetworkState ?: isNetworkAvailable()) {
            // errors only count while the network is up; a host is dropped after 6 of them
            val count = errorCounts.getOrElse(host) { 0 } + 1
            errorCounts[host] = count
            // Errors one to five only count; the sixth and every later one go on.
            if (count < 6) return
            logi("tag_http_host_replace") {
                "markHostError, currentHost:$currentHost, host:$host, error:$error"
            }
            if (!enabled) {
                NetAntiBanStatEvent(NetAntiBanStatEvent.Action.HOST_MANAGER_DISABLED).apply {
                    strParam1.set(hostKey)
                    hostParam.set(host)
                }.report()
                return
            }

            NetAntiBanStatEvent(NetAntiBanStatEvent.Action.HOST_DISCARD).apply {
                strParam1.set(hostKey)
                hostParam.set(host)
                intParam1.set(count)
                errorParam.set(error.name)
            }.report()

            // Clearing the current host makes the next replaceHost reselect from the remaining
            // nodes.
            if (host == currentHost) setCurrentHost("")

            hostEntries.toList().firstOrNull { it.host == host }?.let { hostEntries.remove(it) }

            // An emptied list asks for new configuration.
            if (hostEntries.toList().isEmpty()) onConfigRefreshNeeded()
        }
    }

    /**
     * Clears the saved host too, so the next replaceHost reselects.
     */
    override fun clear() {
        setCurrentHost("")
        errorCounts.clear()
    }

    private fun loadHostGroup(hostGroup: HostGroup) {
        if (hostGroup.nodes.isEmpty()) {
            enabled = false
            hostEntries.clear()
            return
        }

        // Sorts only if some adjacent pair rises: weights [5, 10] fail the check and become [10,
        // 5].
        val nodes = if (!hostGroup.nodes.zipWithNext().all { (a, b) -> a.weight >= b.weight }) {
            hostGroup.nodes.sortedWith(HostWeightComparator())
        } else {
            hostGroup.nodes
        }
        hostEntries.replaceAll(nodes)
        enabled = true
        // Fallback nodes are appended after the sorted primary nodes, unsorted, and are never
        // added when the group is empty.
        fallbackGroup?.nodes?.let { hostEntries.addAll(it) }
    }

    override fun updateHostGroup(group: HostGroup) {
        loadHostGroup(group)
        // A current host missing from the new group is dropped and reported.
        if (currentHost.isNotEmpty() && !group.containsHost(currentHost)) {
            NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CURRENT_HOST_INVALID).apply {
                strParam1.set(hostKey)
                hostParam.set(currentHost)
                strParam3.set(group.groupName)
            }.report()
            val invalidHost = currentHost
            setCurrentHost("")
            logi("tag_http_host_replace") { "currentHost:$invalidHost is invalid" }
        }
    }

    override fun resetErrorCount(host: String) {
        errorCounts.remove(host)
    }

    // Orders nodes by descending weight.
    private class HostWeightComparator : Comparator<HostNode> {
        /**
         * Ties compare equal, and sortedWith is stable, so equal weights keep their input order.
         */
        override fun compare(left: HostNode, right: HostNode): Int = right.weight.compareTo(left.weight)
    }
}
