/*
 * Probes alternate hosts for one host key in the background and reports each outcome through the
 * callbacks and stat events. A HostProber keeps per-host probe counts, a busy flag and a lazily
 * chosen probe URL. A ProbeHostTask walks its host nodes in order, runs the strategies on the
 * first host still under the count limit, then calls onHostSwitch or onHostError and raises that
 * host's count. Only the task clears isProbing, in its finally block.
 */
package com.lanlatix.frame.network.prober

import com.lanlatix.frame.network.ban.data.HostNode
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.prober.strategy.HttpsRequestProbeStrategy
import com.lanlatix.frame.network.prober.strategy.ProbeResult
import com.lanlatix.frame.network.prober.strategy.ProbeStrategy
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import applog.AppLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG_PROBE = "tag_http_anti_ban_prober"

/**
 * host探测器。
 */
class HostProber(
    val hostKey: String,
    val groupName: String,
    val probeUrls: Map<String, String?>,
    val onHostSwitch: (String) -> Unit,
    val onHostError: (String, HostError) -> Unit,
    hosts: ArrayList<HostNode>
) {
    /**
     * Cleared in ProbeHostTask's finally block, so it returns to false whether the probe
     * succeeded, failed or threw.
     */
    val isProbing = AtomicBoolean(false)
    /**
     * Probe count per host string. Nothing shown here lowers a count, so a host that reaches 5 is
     * skipped from then on.
     */
    val probeCounts = ConcurrentHashMap<String, Int>()
    var probeStartTime = 0L
    /**
     * Resolved once, on first use. It takes the URL mapped to hostKey, else the URL of the first
     * constructor host that is a key in probeUrls, else the empty string. For example, with
     * hostKey a unmapped, hosts [b, c] and probeUrls {c: u}, the result is u.
     */
    val probeUrl: String by lazy {
        probeUrls[hostKey]
            ?: hosts.firstOrNull { it.host in probeUrls }?.host?.let { probeUrls[it] }
            ?: ""
    }

    /**
     * Probes at most one host from hostNodes; currentHost is reported as the origin host in stat
     * events.
     */
    class ProbeHostTask(
        private val hostNodes: ArrayList<HostNode>,
        private val owner: HostProber,
        private val currentHost: String
    ) : Runnable {
        override fun run() {
            try {
                for (hostNode in hostNodes) {
                    val hostPath = hostNode.host
                    val count = owner.probeCounts.getOrDefault(hostPath, 0)
                    // A host already probed 5 times is passed over so the next node gets a turn;
                    // for example, with counts {h1: 5} and nodes [h1, h2], h2 is probed.
                    if (count >= 5) {
                        AppLog.d(TAG_PROBE, "Skip probing $hostPath, probe count: $count")
                        continue
                    }
                    // 取第一个返回结果的策略
                    var result: ProbeResult? = null
                    // A null result means the strategy gave no answer for this host, so the next
                    // strategy is tried.
                    for (strategy in STRATEGIES) {
                        AppLog.d(TAG_PROBE, "Trying [${strategy.name}] for $hostPath")
                        result = strategy.probe(hostPath, owner.probeUrl)
                        if (result != null) break
                    }
                    // When no strategy answers, the task stops without trying later hosts and
                    // without counting this one.
                    if (result == null) {
                        AppLog.i(TAG_PROBE, "All probe strategies skipped for $hostPath")
                        break
                    }
                    if (result.isSuccess) {
                        val switchedHost = hostPath
                        AppLog.i(TAG_PROBE, "Switching to higher-weight host: $switchedHost")
                        owner.onHostSwitch(switchedHost)
                        owner.reportProbeSuccess(result.responseTimeMs, currentHost, hostNode.host)
                    } else {
                        val error = result.error
                        // A null error becomes OTHER_EXCEPTION, both for the callback and for the
                        // stat event.
                        owner.onHostError(hostPath, error ?: HostError.OTHER_EXCEPTION)
                        AppLog.d(TAG_PROBE, "Probe failed for $hostPath: $error")
                        owner.reportProbeFailed(
                            currentHost,
                            hostNode.host,
                            error ?: HostError.OTHER_EXCEPTION,
                            result.responseTimeMs
                        )
                    }
                    // The count rises after success and failure alike.
                    val newCount = owner.probeCounts.getOrDefault(hostPath, 0) + 1
                    owner.probeCounts[hostPath] = newCount
                    AppLog.d(TAG_PROBE, "Probe count for $hostPath: $newCount")

                    // 每次只处理第一个得到探测结果的host
                    break
                }
            } catch (t: Throwable) {
                // Only the message is logged; any hosts later in the list are not probed by this
                // run.
                AppLog.e(TAG_PROBE, "Probe task failed: ${t.message}")
            } finally {
                owner.isProbing.set(false)
            }
        }
    }

    /**
     * Records the name of the first entry in STRATEGIES as the strategy, along with hostKey,
     * groupName, both hosts and the duration.
     */
    fun reportProbeSuccess(durationMs: Long, fromHost: String, toHost: String) {
        NetAntiBanStatEvent(NetAntiBanStatEvent.Action.PROBE_SUCCESS).apply {
            this.strParam1.set(hostKey)
            this.strParam3.set(groupName)
            this.strParam2.set(fromHost)
            this.hostParam.set(toHost)
            this.strParam4.set(STRATEGIES.firstOrNull()?.name ?: "")
            this.durationParam.set(durationMs)
        }.report()
    }

    /**
     * Carries the same fields as the success event, plus the error's enum name.
     */
    fun reportProbeFailed(fromHost: String, toHost: String, error: HostError, durationMs: Long) {
        NetAntiBanStatEvent(NetAntiBanStatEvent.Action.PROBE_FAILED).apply {
            this.strParam1.set(hostKey)
            this.strParam3.set(groupName)
            this.strParam2.set(fromHost)
            this.hostParam.set(toHost)
            this.strParam4.set(STRATEGIES.firstOrNull()?.name ?: "")
            this.errorParam.set(error.name)
            this.durationParam.set(durationMs)
        }.report()
    }

    companion object {
        /**
         * Shared by every prober; list order is the order in which strategies are tried.
         */
        private val STRATEGIES: List<ProbeStrategy> = listOf(HttpsRequestProbeStrategy())
    }
}
