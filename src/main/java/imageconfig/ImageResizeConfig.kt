/*
 * Keeps a per-host table of query templates for resizing images, seeded with defaults and then
 * overridden by remote config. Config comes from the global config manager or the local cache at
 * construction, or later through onConfigGet. Every route ends in handleResizeConfig, which parses
 * a JSON string map and merges it into the table on the UI thread. It also reports traffic samples
 * as network-monitor events.
 */
package imageconfig

import applog.ConsoleLogger


import applog.AppLog

import applog.Logger

import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.image.datasource.local.ImageLocalService

import com.google.gson.reflect.TypeToken

import traffic.TrafficStat

class ImageResizeConfig : GlobalConfigListener {
    /**
     * Maps host to template; putAll only adds or replaces entries, so hosts absent from remote
     * config keep their defaults.
     */
    val resizeTemplates = hashMapOf<String, String>()
    private val   	 ossHosts = hashSetOf("oss-a1.images.example",
                                       "oss-a2.images.example",
                                       "oss-a3.images.example",
                                       "oss-b1.images.example",
                                       "oss-b2.images.example",
                                       "oss-b3.images.example")
    val   	 cosHosts = hashSetOf("cos-a1.images.example",
                                       "cos-a2.images.example",
                                       "cos-b1.images.example",
                                       "cos-b2.images.example")
    val   	 cdnHosts = hashSetOf("cdn.images.example")
    val  ossMediaHosts = hashSetOf("media-a.images.example","media-b.images.example")
    val cosMediaHosts = hashSetOf("media-c.images.example", "media-d.images.example")

    init {
        for (host in ossHosts) {
            // The escapes keep ${width} and ${height} as literal placeholder text, not Kotlin
            // interpolation.
            resizeTemplates[host] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        for (host in cosHosts) {
            resizeTemplates[host] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }
        for (host in cdnHosts) {
            resizeTemplates[host] = "image_process=resize,fw_\${width},fh_\${height}"
        }
        for (host in ossMediaHosts) {
            resizeTemplates[host] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        for (host in cosMediaHosts) {
            resizeTemplates[host] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }

        val configType = GlobalConfigType.GLOBAL_CDN_RESIZE
        // Registers the listener so onConfigGet receives remote config delivered later.
        globalConfigManager.addConfigListener(configType, this)
        // Reading after registering applies values loaded before construction here, while later
        // deliveries go through onConfigGet.
        val configs = globalConfigManager.getConfigValues(configType)
        if (configs !=null) {
            applyResizeConfig(configs)
        } else {
            // Fall back to the cached config when none is loaded yet
            val resizeCache = ImageLocalService.resizeQueryConfig
            // The cache is not rewritten on this path, since it already holds this string.
            if (resizeCache.isNotEmpty()) {
                handleResizeConfig(resizeCache)
            }
        }
    }

    fun applyResizeConfig(configs: List<String>) {
        val resizeQueryConfig = configs.getOrNull(0)
        // Only the first element is used; a missing, null or empty one leaves both the templates
        // and the cache untouched.
        if (resizeQueryConfig.isNullOrEmpty()) return

        Logger.d(
            "tag_image_config",
            "onNewConfigGet, resizeQueryConfig:$resizeQueryConfig",
            null
        )
        // Cached before parsing, so this string replaces the cache even if it later fails to
        // parse.
        ImageLocalService.resizeQueryConfig = resizeQueryConfig
        handleResizeConfig(resizeQueryConfig)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_CDN_RESIZE) {
            applyResizeConfig(config)
        }
    }

    fun reportTraffic(data: TrafficStat) {
        val event = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC).apply {
            uriParam.setValue(data.uri)
            hostParam.setValue(data.host)
            amountParam.setValue(data.amount)
            durationParam.setValue(data.duration)
            protocolParam.setValue(data.protocol)
            newVersionParam.setValue(data.newVersion)
            xAmzCfIdParam.setValue(data.xAmzCfId)
        }
        event.report()
    }

    /**
     * The subclass captures the generic Map<String, String> type so that Gson can read it at
     * runtime.
     */
    private class MapTypeToken : TypeToken<Map<String, String>>()

    fun handleResizeConfig(resizeQueryConfig: String) {
        val config: Map<String, String> = try {
            gson.fromJson<Map<String, String>>(resizeQueryConfig, MapTypeToken().type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e(
                "tag_gson",
                "froJsonErrorNull, e:$e",
                null
            )
            // A parse failure, or JSON null yielding a null map, ends the method here and leaves
            // resizeTemplates as it was.
            null
        } ?: return
        Logger.d("tag_image_config", "handleResizeQueryConfig, " +
                "configs:$config", null)
        /**
         * Kind 0 merges the map on the UI thread; for example, {"cdn.images.example":"q=1"}
         * replaces that host's default template.
         */
        runOnUiThread(DispatchRunnable(0, this, config))
    }
}
