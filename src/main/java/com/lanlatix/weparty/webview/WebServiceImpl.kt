/*
 * Clears the WebView cache when the remote web config names a clear-cache version newer than the
 * locally stored web version, and also reports cache size on request. loadConfig registers for
 * GLOBAL_WEB_CONFIG and checks the current value at once, and later deliveries come through
 * onConfigGet. Both paths pass the first config string to checkAndClearByConfig, which compares
 * the two three-part versions. When the config version is newer, it works on the main thread: it
 * skips while retainWebView calls outnumber releaseWebView calls, and otherwise resets the stored
 * version, clears the cache and reports a stat event.
 */
package com.lanlatix.weparty.webview

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DirUtils as FileUtil
import com.lanlatix.frame.util.toIntOrDefault
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import applog.Logger as LogUtil
import app.bridge.model.WebConfig
import java.io.File

class WebServiceImpl : WebService, GlobalConfigListener {
    /**
     * Subclassing TypeToken keeps the WebConfig type available to gson at runtime.
     */
    private class WebConfigTypeToken : TypeToken<WebConfig>()

    /**
     * Each retainWebView adds one and each releaseWebView subtracts one; any positive value blocks
     * config-driven clearing.
     */
    private var activeUsageCount = 0

    // 保留当前WebView，使用期间不能清理缓存
    override fun retainWebView() {
        activeUsageCount += 1
    }

    /**
     * The WebView cache is cleared on the main thread, as Android WebViews require, while the file
     * deletion runs on a pool thread, and nothing orders the two against each other.
     */
    override fun clearCache2() {
        runOnMainThread {
            clearWebViewCache()
        }
        Dispatcher.threadPoolExecutor.execute {
            deleteCacheFiles()
        }
    }

    private fun isInUse() = activeUsageCount > 0

    override fun releaseWebView() {
        activeUsageCount -= 1
    }

    private fun checkAndClearByConfig(configValue: String?) {
        // A parse exception or a null result ends the check without clearing.
        val webConfig = try {
            gson.fromJson<WebConfig>(configValue, WebConfigTypeToken().type)
        } catch (thr: Exception) {
            Log.e(
                "tag_gson",
                "froJsonErrorNull, e:${thr.toString()}"
            )
            null
        } ?: return


        val localWebVersion = WebLocalService.webVersion
        // The stored version is emptied after a clear, so a repeated config delivery stops here
        // and does not clear again.
        if (localWebVersion.isEmpty()) {
            return
        }
        val localWebVersionSplit = localWebVersion.split(".")
        if (localWebVersionSplit.size != 3) {
            LogUtil.w("tag_web_view", "clearCacheByConfig, local web version split != 3")
            return
        }

        val clearCacheWebVersion = webConfig.clearCacheVersion
        if (clearCacheWebVersion.isEmpty()) {
            LogUtil.i("tag_web_view", "clearCacheByConfig, clear cache web version is empty")
            return
        }
        val clearCacheWebVersionSplit = clearCacheWebVersion.split(".")
        if (clearCacheWebVersionSplit.size != 3) {
            LogUtil.w("tag_web_view", "clearCacheByConfig, clear cache web version split != 3")
            return
        }

        LogUtil.i(
            "tag_web_view",
            "clearCacheByConfig, localWebVersion:$localWebVersion, clearCacheWebVersion:$clearCacheWebVersion"
        )

        // A part that is not a number counts as 0, so "2.x.1" compares as 2.0.1.
        val clearCacheMainVersion = toIntOrDefault(0, clearCacheWebVersionSplit[0])
        val clearCacheSubVersion = toIntOrDefault(0, clearCacheWebVersionSplit[1])
        val clearCacheRevisionVersion = toIntOrDefault(0, clearCacheWebVersionSplit[2])
        val localMainVersion = toIntOrDefault(0, localWebVersionSplit[0])
        val localSubVersion = toIntOrDefault(0, localWebVersionSplit[1])
        val localRevisionVersion = toIntOrDefault(0, localWebVersionSplit[2])

        // The comparison goes part by part and is strict. For example, config 1.3.0 against local
        // 1.2.9 clears, because the majors are equal and 3 > 2, while 1.2.9 against 1.2.9 does
        // not.
        if (clearCacheMainVersion > localMainVersion ||
            (clearCacheMainVersion == localMainVersion && clearCacheSubVersion > localSubVersion) ||
            (clearCacheMainVersion == localMainVersion && clearCacheSubVersion == localSubVersion && clearCacheRevisionVersion > localRevisionVersion)
        ) {
            // 需要清理缓存
            runOnMainThread {
                // This delivery is dropped while the WebView is retained, and clearing happens
                // only on a later onConfigGet or loadConfig call.
                if (isInUse()) {
                    // 正在web中，不能清理
                    LogUtil.i("tag_web_view", "clearCacheByConfig, clear cache in web")
                    return@runOnMainThread
                }
                LogUtil.i("tag_web_view", "clearCacheByConfig, clear cache")

                // 1. 清理本地版本
                WebLocalService.webVersion = ""
                // 2. 清理旧版本WebView缓存
                clearCache2()
                // 3. 上报统计
                WebViewStatEvent(WebViewStatEvent.Action.CLEAR_CACHE).run {
                    // These are the values captured before the reset, so the event reports the
                    // version that was cleared.
                    this.localWebVersion.set(localWebVersion)
                    this.clearCacheWebVersion.set(clearCacheWebVersion)
                    report()
                }
            }
        }
    }

    companion object {
        internal fun clearWebViewCache() {
            // The WebView exists only to call clearCache(true) and is destroyed right after, and
            // with no current activity nothing is cleared.
            AppUtil.findCurrentActivity()?.let {
                val webView = WeNextWebView(it)
                webView.clearCache(true)
                webView.destroy()
            }
        }

        internal fun deleteCacheFiles() {
            FileUtil.deletePath(FilePath.webPath)
        }
    }

    override suspend fun getCacheSize(): Long {
        // The folder is measured on the pool dispatcher, and a null webPath gives 0.
        return withContext(Dispatcher.threadPoolDispatcher) {
            FilePath.webPath?.let {
                FileUtil.getFolderSize(File(it))
            } ?: 0L
        }
    }

    override fun getCacheManager(): WebService = this

    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        if (configType != GlobalConfigType.GLOBAL_WEB_CONFIG) {
            return
        }
        // An empty config list passes null, which ends the check.
        checkAndClearByConfig(config.getOrNull(0))
    }

    override fun loadConfig() {
        GlobalConfigType.GLOBAL_WEB_CONFIG.let {
            // The listener is registered before the current value is read, so an update arriving
            // between the two steps is not missed.
            globalConfigManager.addConfigListener(it, this)
            checkAndClearByConfig(globalConfigManager.getConfigValues(it)?.getOrNull(0))
        }
    }
}
