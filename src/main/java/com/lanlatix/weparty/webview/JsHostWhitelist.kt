/*
 * Keeps a growing set of host names with duplicates removed. At construction it merges hosts from
 * three sources: the JSON persisted in JSBridgePrefs, the first value of the
 * GLOBAL_JS_HOST_WHITELIST config, and fixed host lists. Later config deliveries are merged
 * through onConfigGet. Every path ends in addWhiteHosts, which rewrites the persisted JSON
 * whenever the set grows, so the next instance starts from the union. Nothing here removes a host.
 */
package com.lanlatix.weparty.webview

import android.util.Log
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.network.HostConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class JsHostWhitelist : GlobalConfigListener {

    val whiteList = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    val whiteListSnapshot: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        val prevWhiteListStr = JSBridgePrefs.whiteHostSet

        prevWhiteListStr.froJsonErrorNull<Set<String>>()?.let {
            whiteList.addAll(it)
        }

        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, this)
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, this)
        val list = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)
        restoreWhiteList(list?.getOrNull(0))
        addWhiteHosts(HostConfig.apiHosts)
        addWhiteHosts(HostConfig.cdnHosts)
        addWhiteHosts(listOf("api-dev.example"))
        addWhiteHosts(HostConfig.wenextDomains)
    }

    fun addWhiteHosts(hosts: List<String>) {
        Log.i("tag_web_view_white_host", "addWhiteList:$hosts")
        // Empty strings are dropped and duplicates are ignored, and prefs are written only when
        // addAll reports a new host; for example, adding ["a", ""] to {"a"} writes nothing.
        val addAll  = hosts.filter { it.isNotEmpty() }
        if (whiteList.addAll(addAll)) {
            JSBridgePrefs.whiteHostSet = whiteList.toJson2() ?: ""
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_JS_HOST_WHITELIST) {
            restoreWhiteList(config.getOrNull(0))
        }
    }

    fun restoreWhiteList(str: String?) {
        // A null or unparsable value leaves the set unchanged; the value must be a JSON array of
        // host strings.
        str.froJsonErrorNull<List<String>>()?.let {
            addWhiteHosts(it)
        }
    }
}
