package com.lanlatix.weparty.skin.manager

import base.AppLog
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import log.ConsoleLogger
import skin.SkinInfo

/**
 * 从本地获取回来本地保存的皮肤
 */
internal fun SkinManager.loadCurrentSkinFromLocal() {
    val json = SkinLocalService.skinInfo
    val skinInfo: SkinInfo? = try {
        // A null stored value parses to null with Gson.
        getGson().fromJson<SkinInfo>(json, SkinTypeToken().type)
    } catch (e: Exception) {
        // A console logger is used while the console mode is set
        val logger = if (AppLog.consoleMode != null) ConsoleLogger() else AppLog.logger
        // Parse errors are logged, never rethrown.
        logger.i("tag_gson", "froJsonErrorNull, e:${e}", null)
        null
    }
    // Runs even when parsing failed, so applySkin receives null.
    applySkin(skinInfo)
}
