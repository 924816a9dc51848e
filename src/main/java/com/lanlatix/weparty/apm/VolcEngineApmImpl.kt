/*
 * Supplies the APM SDK with its identity and feature switches and updates those switches from the
 * remote global config. The is* getters only read the stored preferences, so a change written in
 * onConfigGet shows up the next time they are read. onConfigGet parses a JSON map from uid to
 * per-user settings and picks the current user's entry. It then writes every flag from that entry,
 * or only turns APM off when the user has no entry.
 */
package com.lanlatix.weparty.apm

import apmconfig.ApmConfig
import applog.Logger
import app.channel.ChannelResolver
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class VolcEngineApmImpl : ApmConfig, GlobalConfigListener {
    override fun getAppId(): String {
        return "YOUR_APP_ID"
    }

    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }

    override fun getDeviceId(): String {
        return App.instance.deviceIdService.getDeviceId()
    }

    override fun getUid(): Long {
        return ProfileModule.getSelfUid()
    }

    override fun getChannelName(): String {
        return ChannelResolver.resolveChannel()
    }

    override fun isEnable(): Boolean {
        return VolcEngineAPMLocalService.enable
    }

    override fun isEnableAPMLog(): Boolean {
        return VolcEngineAPMLocalService.enableAPMLog
    }

    override fun isFpsMonitor(): Boolean {
        return VolcEngineAPMLocalService.fpsMonitor
    }

    override fun isMemoryMonitor(): Boolean {
        return VolcEngineAPMLocalService.memoryMonitor
    }

    override fun isCpuMonitor(): Boolean {
        return VolcEngineAPMLocalService.cpuMonitor
    }

    override fun isBlockDetect(): Boolean {
        return VolcEngineAPMLocalService.blockDetect
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Other config types and empty lists are ignored and leave every stored flag untouched.
        if(configType == GlobalConfigType.GLOBAL_VOLCENGINE_APM && config.isNotEmpty()) {
            // The config list is folded into one JSON string by joinToString before parsing; a blank
            // or malformed result yields a null map and APM is switched off below.
            val volcEngineAPM = config.joinToString("")
            Logger.info("tag_apm_volc", "VolcEngineAPM config: $volcEngineAPM", null)
            // Keys are user ids and only the current user's entry is read, so a user missing from
            // the map gets APM disabled.
            val configMap = froJsonErrorNull<Map<Long, VolcEngineAPMUserConfig>>(volcEngineAPM)
            val enable = configMap?.get(ProfileModule.getSelfUid())
            if(enable != null) {
                // APM runs only if enabled and the installed versionCode has reached the entry's
                // version; e.g. enable true, version 120, versionCode 118 gives false.
                val ret = enable.enable && AppVersionHolder.versionCode >= enable.version
                VolcEngineAPMLocalService.enable = ret
                // APM logging is stored as on for every user with an entry, whatever the entry
                // contains.
                VolcEngineAPMLocalService.enableAPMLog = true
                // A monitor flag that arrives null is treated as true.
                VolcEngineAPMLocalService.blockDetect = enable.blockDetect ?: true
                VolcEngineAPMLocalService.fpsMonitor = enable.fpsMonitor ?: true
                VolcEngineAPMLocalService.memoryMonitor = enable.memoryMonitor ?: true
                VolcEngineAPMLocalService.cpuMonitor = enable.cpuMonitor ?: true
                Logger.info("tag_apm_volc", "VolcEngineAPM config: \n" +
                        "  enable: $ret\n" +
                        "  enableAPMLog: true\n" +
                        "  blockDetect: ${enable.blockDetect}\n" +
                        "  fpsMonitor: ${enable.fpsMonitor}\n" +
                        "  memoryMonitor: ${enable.memoryMonitor}\n" +
                        "  cpuMonitor: ${enable.cpuMonitor}", null)
            } else {
                // Only enable is cleared here; the other flags keep whatever values were stored
                // before.
                VolcEngineAPMLocalService.enable = false
                Logger.info("tag_apm_volc", "VolcEngineAPM config: \n" +
                        "  enable: false", null)
            }
        }
    }

    /**
     * One user's entry: each field accepts its full JSON name or the short alternate, and the four
     * monitor flags may be null.
     */
    data class VolcEngineAPMUserConfig(
        @SerializedName(value = "enable", alternate = ["en"])
        val enable: Boolean,
        @SerializedName(value = "clientVersion", alternate = ["v"])
        val version: Long,
        @SerializedName(value = "blockDetect", alternate = ["bd"])
        @GsonNullable
        val blockDetect: Boolean? = true,
        @SerializedName(value = "fpsMonitor", alternate = ["fm"])
        @GsonNullable
        val fpsMonitor: Boolean? = true,
        @SerializedName(value = "memoryMonitor", alternate = ["mm"])
        @GsonNullable
        val memoryMonitor: Boolean? = true,
        @SerializedName(value = "cpuMonitor", alternate = ["cm"])
        @GsonNullable
        val cpuMonitor: Boolean? = true,
    )
}
