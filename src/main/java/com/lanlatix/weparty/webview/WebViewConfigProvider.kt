/*
 * Supplies the WebView resource loader with its settings. These are an asset resolver that serves
 * the "/offline_h5/" path from the offline H5 directory, the shared web HTTP client, a loader type
 * read from global config, and the cache hosts. As a host-group listener, it also pushes the IPs
 * of the storage hosts to the resource error tracker and to the JS bridge whitelist.
 */
package com.lanlatix.weparty.webview

import androidx.core.util.Pair
import webasset.LocalAssetResolver
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.frame.webview.loader.LoaderType
import com.lanlatix.frame.webview.loader.WebResourceErrorTracker
import com.lanlatix.frame.webview.loader.WebResourceLoaderConfig
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.network.HostConfig
import app.room.hosts.HostGroupListener
import okhttp3.OkHttpClient
import app.bridge.model.WebConfig
import java.io.File

class WebViewConfigProvider :
    WebResourceLoaderConfig,
    HostGroupListener {

    /**
     * 要拦截资源的公共路径
     */
    override fun getInterceptor(): LocalAssetResolver {
        // Each prefix-to-handler pair becomes an AssetEntry below, so another route needs only
        // another Pair here.
        val resourceList = arrayListOf<Pair<String, LocalAssetResolver.AssetHandler>>(
            Pair(
                "/offline_h5/",
                LocalAssetResolver.DirectoryHandler(
                    AppManager.appContext,
                    File(FilePath.offlineH5)
                )
            )
        )
        return LocalAssetResolver(
            resourceList.map { pair ->
                LocalAssetResolver.AssetEntry(
                    pair.first,
                    pair.second
                )
            }
        )
    }

    override fun updateHostGroups(hosts: List<HostGroup>) {
        // The hosts argument is not read. The list is rebuilt from the network service's IPs for
        // the storage hosts, with every group's IPs flattened into one list.
        val localCdnHosts = mutableListOf<String>()

        // 从storage中拿当前需要过滤的CDN地址，同步到资源加载器和JSBridge
        App.instance.networkService.getHostIps(HostConfig.storageHosts)
            .forEach { (_, hosts) ->
                localCdnHosts.addAll(hosts)
            }

        // When no IPs are found, the tracker and the whitelist keep their earlier values instead
        // of being cleared.
        if (localCdnHosts.isEmpty()) {
            return
        }

        WebResourceErrorTracker.trackHosts(localCdnHosts)

        JSBridgeManager.instance.value.setWhiteHosts(localCdnHosts)
    }

    override fun getClient(): OkHttpClient {
        return App.instance.networkService.webHttpClient
    }

    override fun updateHeaders(hostReplaceMap: Map<String, String>) {

    }

    override fun updateParams(dnsMap: Map<String, String>) {

    }

    override fun getLoaderType(): LoaderType {
        // Only the first value of the global web config is parsed. A missing value, unparsable
        // JSON, or a loaderType that matches no LoaderType all fall back to NORMAL.
        val configStr = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_WEB_CONFIG)?.firstOrNull()
        val webConfig: WebConfig? = configStr.froJsonErrorNull()
        return webConfig?.let { config ->
            LoaderType.values().firstOrNull { it.type == config.loaderType }
        } ?: LoaderType.NORMAL
    }

    override fun getCacheHeaders(): Set<String> {
        // Only hosts present in both sets count; for example, storage {a, b} and CDN {b, c} give
        // {b}.
        return HostConfig.storageHosts.intersect(HostConfig.cdnHosts)
    }
}
