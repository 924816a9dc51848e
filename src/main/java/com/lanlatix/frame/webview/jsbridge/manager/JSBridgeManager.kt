/*
 * Checks page URLs against the JsHostWhitelist it is given, using hosts parsed by LinkTextHelper,
 * and isUrlAllowed also accepts parent domains and offline H5 pages.
 */
package com.lanlatix.frame.webview.jsbridge.manager

import android.text.TextUtils
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.weparty.webview.JsHostWhitelist
import com.lanlatix.weparty.webview.WebModule

class JSBridgeManager(private val config: JsHostWhitelist) : JSBridgeUrlFilter {
    companion object {
        /**
         * 由宿主模块设置，用于创建 [instance]
         */
        var instanceProvider: (() -> JSBridgeManager)? = null
        /**
         * instanceProvider must be set before instance is first read, or the !! throws; once
         * instance is built, later provider changes are ignored.
         */
        val instance: Lazy<JSBridgeManager> = lazy { instanceProvider!!() }
    }

    override fun setWhiteHosts(hosts: List<String>) {
        config.addWhiteHosts(hosts)
    }

    /**
     * This reads whiteListSnapshot, while isUrlAllowed reads whiteList.
     */
    override fun isHostAllowed(url: String): Boolean = config.whiteListSnapshot.contains(LinkTextHelper.getHost(url))

    override fun isUrlAllowed(url: String): Boolean {
        val curUrlHost = LinkTextHelper.getHost(url)

        val baseUrlSuffix = if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                val baseUrl = LinkTextHelper.getHost(url)
                if (baseUrl.isNullOrEmpty() || !baseUrl.contains(".")) {
                    ""
                } else {
                    // Drops only the first label, so the host a.example.com gives example.com.
                    baseUrl.substring(baseUrl.indexOf(".") + 1, baseUrl.length)
                }
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }

        val matched = config.whiteList.firstOrNull { it == baseUrlSuffix || it == curUrlHost } != null

        // Offline pages must match the whole URL string, not just its host.
        return matched || WebModule.offlineH5UrlSet.value.contains(url)
    }
}
