/*
 * Restores the locally cached skin: the saved JSON is parsed into a SkinInfo with Gson, and any
 * parse exception is logged and turned into null.
 */
package com.lanlatix.weparty.skin.manager

import applog.AppLog
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import applog.ConsoleLogger
import skin.SkinInfo

/**
 * 从本地获取回来本地保存的皮肤
 */
internal fun SkinManager.loadCurrentSkinFromLocal() {
    val json = SkinLocalService.cacheSkinInfo
    val skinInfo: SkinInfo? = try {
        // SkinTypeToken supplies the SkinInfo type that Gson needs to build the object.
        getGson().fromJson<SkinInfo>(json, SkinTypeToken().type)
    } catch (e: Exception) {
        // A console logger is used while the console mode is set
        val logger = if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger
        logger.i("tag_gson", "froJsonErrorNull, e:${e}", null)
        null
    }
    // Runs even when parsing failed, so applySkin receives null in that case.
    applySkin(skinInfo)
}
