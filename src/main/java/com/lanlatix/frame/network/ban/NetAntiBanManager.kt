/*
 * Holds the merged anti-ban network settings (DNS map, host groups, host replacements, DoH
 * bootstrap IPs and DoH flags) and refreshes them from remote fetchers. At startup it reads the
 * last merged config from NetPref. fetchConfig pulls a raw config, merges its user, country and
 * global sections, stores the result, swaps cachedConfig and pushes hosts, replacements and DNS
 * through dispatch to the HostGroupListener callbacks added by setUserConfig. Each getter reads
 * cachedConfig and falls back to a default when it is null.
 */
package com.lanlatix.frame.network.ban

import android.content.pm.PackageInfo
import applog.AppLog
import app.room.hosts.HostGroupListener
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.INetworkConfig
import com.lanlatix.frame.network.ban.data.AntiBanConfig
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.ban.data.NetAntiBanConfig
import com.lanlatix.frame.network.ban.fetcher.ConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.GithubNetAntiBanConfigFetcher
import com.lanlatix.frame.network.dns.PublicDnsProviders
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch

class NetAntiBanManager(val config: INetworkConfig) : BaseFrame<HostGroupListener>(), NetAntiBanState{
    companion object{

        private const val TAG_HTTP_ANTI_BAN = "tag_http_anti_ban"
    }
    /**
     * If the stored JSON fails to parse, this stays null, so every getter below returns its
     * default until a fetch succeeds.
     */
    private var cachedConfig: AntiBanConfig? = try {    //合并后的防封配置
        getGson().fromJson(NetPref.netAntiBanConfig, AntiBanConfigTypeToken().type)
    } catch (e: Exception) {
        AppLog.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }

    override val dns: Map<String, String>
        get() = cachedConfig?.dns?: emptyMap()

    override val isDohIncludeIpv6: Boolean
        get() = cachedConfig?.dohIncludeIpv6?:true

    override val replace: Map<String, String>?
        get() = cachedConfig?.replace

    override val dohBootstrapIps: Map<String, List<String>>
        get() = cachedConfig?.dohBootstrapIps?: PublicDnsProviders.PROVIDERS

    override val hosts: List<HostGroup>
        get() = cachedConfig?.hosts?: emptyList()

    override val isDohCheckEnable: Boolean
        get() {
            // Fills AppVersionHolder.versionCode on first use; if the package info can't be read,
            // it stays 0 and is tried again on the next call.
            if(AppVersionHolder.versionCode==0){
                try {
                    val context = AppManager.getAppContext()
                    val pm = context.packageManager
                    val packageInfo: PackageInfo?  = pm?.getPackageInfo(
                        context.packageName,
                        0
                    )
                    AppVersionHolder.versionCode =  packageInfo?.versionCode?:0
                }catch (e:Exception){
                    //可获取不到,但是用不着报错
                }
            }
            // Example: versionCode 120 with dohMinVersion 130 gives false; a missing minimum
            // counts as 0, so the check then passes.
            return AppVersionHolder.versionCode >= (cachedConfig?.dohMinVersion?:0)
        }

    /**
     * 兜底策略，每隔300秒重新拉取一次配置
     */
    private val refreshCallback = Runnable { fetchConfig(true) }

    /**
     * Tried in insertion order and filled only by init, so an empty uri leaves this empty and
     * every fetch ends in the failure report.
     */
    private val fetchers = ArrayList<ConfigFetcher>()

    override fun fetchConfig(force: Boolean) {
        launch {
            if (AppLog.isEnabled) {
                AppLog.logger.d(TAG_HTTP_ANTI_BAN, "fetchConfig, force:$force")
            }

            // A forced call cancels any pending refresh before posting a new one, so only one
            // 300000 ms timer chain runs; refreshCallback itself forces, so the chain repeats.
            if (force) {
                // 兜底策略，每隔一段时间进行一次网络请求，即使没有触发手动请求
                cancelPost(refreshCallback)
                postDelayed(refreshCallback, 300_000)
            }

            val now = System.currentTimeMillis()
            val lastFetch = lastFetchTime.get()
            // Non-forced calls within 300000 ms of the last fetch start are dropped; with last at
            // 1,000,000, a call at 1,200,000 is skipped and one at 1,300,001 proceeds.
            if (!force && now - lastFetch <= 300_000) {
                if (AppLog.isEnabled) {
                    AppLog.logger.d(TAG_HTTP_ANTI_BAN, "fetchConfig skipped, recently fetched")
                }
                return@launch
            }
            // Claims the slot atomically, so of two calls that read the same lastFetch only one
            // wins; the claim also counts when all fetchers fail, so non-forced retries wait the
            // full interval.
            if (!lastFetchTime.compareAndSet(lastFetch, now)) {
                if (AppLog.isEnabled) {
                    AppLog.logger.d(
                        TAG_HTTP_ANTI_BAN, "fetchConfig skipped, concurrent fetch in progress"
                    )
                }
                return@launch
            }


            // 遍历fetchers执行具体拉取，找到第一个有效配置后停止
            var fetchedConfig: NetAntiBanConfig? = null
            var successSource = "unknown"
            // The first fetcher that returns non-null wins, and later ones are not called.
            for (fetcher in fetchers) {
                val fetched = fetcher.fetchConfig()
                if (fetched != null) {
                    fetchedConfig = fetched
                    successSource = fetcher.getSourceName()
                    break
                }
            }

            // 拉取成功则合并并保存配置，全部失败则上报失败事件
            if (fetchedConfig != null) {
                val netAntiBanConfig = fetchedConfig
                val uid = config.uid
                // User sections apply only for a positive uid listed in a section's uids; the
                // first matching section is taken.
                val userConfig = if (uid > 0) {
                    netAntiBanConfig.user.find { it.uids.contains(uid) }
                } else null
                val key = config.country
                val countryConfig = if (key.isNotEmpty()) {
                    netAntiBanConfig.country[key]
                } else null

                // Map fields take the first non-empty value of user, country and global, so an
                // empty user map falls through instead of clearing the value.
                val dns =
                    userConfig?.dns.takeIf { !it.isNullOrEmpty() }
                        ?: countryConfig?.dns.takeIf { !it.isNullOrEmpty() }
                        ?: netAntiBanConfig.dns
                val applyDomainSuffixGroups = ArrayList<HostGroup>()
                val seenGroups = LinkedHashSet<String>()
                // Host groups are unioned by groupName in the order user, country, global: user
                // {a}, country {a,b} and global {b,c} give user a, country b and global c. The
                // filter runs before anything is added, so duplicates inside one section are both
                // kept.
                listOfNotNull(userConfig, countryConfig, netAntiBanConfig).forEach { config ->
                    val domainSuffixGroups =
                        config.hosts.filter { !seenGroups.contains(it.groupName) }
                    domainSuffixGroups.forEach {
                        applyDomainSuffixGroups.add(it)
                        seenGroups.add(it.groupName)
                    }
                }
                val replace =
                    userConfig?.replace.takeIf { !it.isNullOrEmpty() }
                        ?: countryConfig?.replace.takeIf { !it.isNullOrEmpty() }
                        ?: netAntiBanConfig.replace
                val dohBootstrapIps =
                    userConfig?.dohBootstrapIps.takeIf { !it.isNullOrEmpty() }
                        ?: countryConfig?.dohBootstrapIps.takeIf { !it.isNullOrEmpty() }
                        ?: netAntiBanConfig.dohBootstrapIps
                // Scalar DoH settings take the first non-null level, so an explicit false at user
                // level beats true at country level.
                val dohMinVersion =
                    userConfig?.dohMinVersion
                        ?: countryConfig?.dohMinVersion
                        ?: netAntiBanConfig.dohMinVersion
                val dohIncludeIpv6 =
                    userConfig?.dohIncludeIpv6
                        ?: countryConfig?.dohIncludeIpv6
                        ?: netAntiBanConfig.dohIncludeIpv6
                val dohCheckEnable =
                    userConfig?.dohCheckEnable
                        ?: countryConfig?.dohCheckEnable
                        ?: netAntiBanConfig.dohCheckEnable
                val summaryConfig = AntiBanConfig(
                    replace = replace,
                    hosts = applyDomainSuffixGroups,
                    dns = dns,
                    dohBootstrapIps = dohBootstrapIps,
                    dohMinVersion = dohMinVersion,
                    dohIncludeIpv6 = dohIncludeIpv6,
                    dohCheckEnable = dohCheckEnable
                )
                AppLog.d(
                    TAG_HTTP_ANTI_BAN,
                    "getMergeConfig: uid=$uid, countryCode=$key, mergeConfig=$summaryConfig"
                )
                // Stored first so the next start loads the merged result; a null JSON leaves the
                // old stored value.
                summaryConfig.toJson()?.let { NetPref.netAntiBanConfig = it }
                cachedConfig = summaryConfig
                // If no level sets dohCheckEnable, the feature is enabled.
                isEnabled = dohCheckEnable ?: true
                // Sets the time again after success, so the throttle counts from completion.
                lastFetchTime.set(System.currentTimeMillis())

                // Read back through the getters so listeners get the same defaulted values as
                // other callers.
                val hosts = this@NetAntiBanManager.hosts
                val hostReplaceMap = this@NetAntiBanManager.replace
                val dnsMap = this@NetAntiBanManager.dns
                val antiConfigSuccess =
                    NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CONFIG_FETCH_SUCCESS)
                antiConfigSuccess.strParam5.set(successSource)
                antiConfigSuccess.report()
                // 一次性更新所有配置
                dispatch {
                    it.updateHostGroups(hosts)
                    // A null replace map leaves the listeners' headers as they are instead of
                    // clearing them.
                    if (hostReplaceMap != null) {
                        it.updateHeaders(hostReplaceMap)
                    }
                    it.updateParams(dnsMap)
                }
            } else {
                val antiConfigSuccess =
                    NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CONFIG_FETCH_FAILED)
                antiConfigSuccess.strParam5.set(successSource)
                antiConfigSuccess.report()
            }
        }
    }

    /**
     * Starts from the stored config and is updated by each successful fetch.
     */
    override var isEnabled: Boolean = cachedConfig?.dohCheckEnable?:true

    override fun setUserConfig(cb: HostGroupListener) {
        addListener(cb)
    }

    /**
     * Start time of the last claimed or completed fetch; the value 0 lets the first non-forced
     * call run.
     */
    private val lastFetchTime = AtomicLong(0L)

    init {
        val config = config.uri
        if(config.isNotEmpty()){
            fetchers.add(GithubNetAntiBanConfigFetcher(config))
        }
    }
}
