package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.frame.storageService
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.storage.AppCacheResource
import java.util.EnumMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.SkinExtraConfig
import skin.SkinInfo
import skin.SkinResourceUri

/**
 * Only builds the resource map when the ready skin still matches the current local skin field by
 * field; a stale download for a replaced skin returns without touching the cache.
 */
private suspend fun SkinManager.notifySkinResourceReady(skinInfo: SkinInfo) {
    val oldSkin = localSkin ?: return
    if (!(oldSkin.skinId == skinInfo.skinId
                && oldSkin.version == skinInfo.version
                && oldSkin.previewUrl == skinInfo.previewUrl
                && oldSkin.resourceUrl == skinInfo.resourceUrl
                && oldSkin.startTime == skinInfo.startTime
                && oldSkin.endTime == skinInfo.endTime
                && oldSkin.extraConfigInfo == skinInfo.extraConfigInfo)
    ) {
        return
    }
    val skinResourceMap = EnumMap<SkinResourceType, SkinResourceUri>(SkinResourceType::class.java)
    // A skinId of -1 skips the disk scan, leaving the map empty.
    if (skinInfo.skinId != -1L) {
        val cacheDir = storageService.fileStorage().createFile(getSubDirPath(AppCacheResource.SKIN.getCacheSubDir("${skinInfo.skinId}_${skinInfo.version}")))
        // Each JSON file is named after a SkinResourceType constant; any other file name is
        // skipped, and unparsable content maps to SkinResourceUri.NONE.
        if (!cacheDir.use().isNullOrEmpty() && cacheDir.isDirectory) {
            val files = cacheDir.listFiles() ?: emptyList()
            withContext(Dispatcher.threadPoolDispatcher) {
                // download folder trans json
                files
                    .asSequence()
                    .filter { it.isFile && it.name.endsWith(".json") }
                    .forEach {
                        val type = SkinResourceType.values().firstOrNull { t -> t.name == it.nameWithoutExtension } ?: return@forEach
                        (skinResourceMap as MutableMap<SkinResourceType, SkinResourceUri>)[type] = it.readText().froJsonErrorNull()
                            ?: SkinResourceUri.NONE
                    }
            }
        }
    }
    // The cache is swapped in whole before listeners are told, so they read the new map.
    resourceCache = skinResourceMap
    launch { notifySkinChanged() }
}

private fun SkinManager.notifySkinChanged() {
    emit(skinFrameListeners()) {
        onSkinStatusChanged()
    }
}

private suspend fun SkinManager.useSkin(skin: SkinInfo?) {
    // The choice falls back to defaultSkin in every other case, including a null skin.
    val skinToUse = if (skin != null && !isSkinDownloaded(skin.skinId) && !skin.isWithinValidPeriod()) {
        skin
    } else {
        defaultSkin
    }
    localSkin = skinToUse

    val skinExtraConfig = skinToUse.extraConfigInfo.froJsonErrorNull<SkinExtraConfig>()

    colorStyle = skinExtraConfig?.let {
        if (it.isFontColorTypeOne) {
            SkinColorStyle.DARK
        } else {
            SkinColorStyle.LIGHT
        }
    }
    // Clearing the cache before persisting means no resources from the previous skin are served
    // while the new one downloads.
    resourceCache = null
    withContext(ioContext) {
        SkinLocalService.instance.keySkinInfo = localSkin.toJson2().orEmpty()
    }
    launch {
        downloadSkinAndApply(skinToUse)
    }
}
