/*
 * Holds the app's active skin and turns skin records into unpacked resources, then tells observers
 * about them. Skins come either from the locally cached JSON at construction or from network calls
 * in getCurrentSkin. Both paths end in applySkin, which unzips the skin's archive into a cache
 * directory keyed by id and version, or falls back to the default. notifySkinResourceReady then
 * records the chosen skin in localSkin and calls notifySkinChanged. Most work runs inside launch,
 * so fields change after each public call returns; currentSkin, set only by getCurrentSkin, drives
 * the ownership, goods-info and default-skin queries.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.getSubDirPath
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import com.lanlatix.weparty.skin.data.SkinUnzipError
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.storage.AppCacheResource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.EnumMap
import app.common.base.Result2 as LoadResult
import skin.SkinInfo
import skin.SkinInfoDefaults
import skin.SkinResourceUri
import skinframe.SkinFrameState

class SkinManager : BaseFrame<SkinFrameState>(), SkinManagerApi {

    internal val skinHttpService by lazy { SkinHttpServiceProvider() }

    /**
     * Skin from the last region request. It is null until getCurrentSkin(true) runs, and it
     * becomes null again when that request fails.
     */
    private var currentSkin: SkinInfo? = null
    /**
     * Skin last handed to observers, which getCurrentSkin(false) applies again.
     */
    internal var localSkin: SkinInfo? = null
    internal var resourceCache: EnumMap<SkinResourceType, SkinResourceUri?>? = null
    internal var colorStyle: SkinColorStyle? = null

    init {
        // Runs at construction, but the load is launched, so localSkin is still null right after
        // the constructor returns.
        loadCurrentSkinFromLocal()
    }

    private fun loadCurrentSkinFromLocal() {
        launch {
            // If this yields null, applySkin below falls back to the default skin.
            localSkin = SkinLocalService.cacheSkinInfo.froJsonErrorNull<SkinInfo>()
            applySkin(localSkin)
        }
    }

    override fun setSkinEnabled(enable: Boolean) = getCurrentSkin(enable)

    fun getCurrentSkin(forceNet: Boolean) {
        launch {
            // With forceNet, a failed region request sets currentSkin to null rather than keeping
            // the previous skin. Without forceNet, currentSkin keeps its value.
            val newData = if (forceNet) {
                when (val regionResult = getRegionSkin()) {
                    is LoadResult.Failed -> null
                    is LoadResult.Success -> regionResult.data
                }
            } else {
                currentSkin
            }
            currentSkin = newData

            // The offline path applies the last notified skin again and skips the remote request.
            if (!forceNet) {
                applySkin(localSkin)
                return@launch
            }

            // Only the remote result is applied here. The region result stored above is what the
            // query methods read.
            val skinResult = when (val remoteResult = getRemoteSkin()) {
                is LoadResult.Failed -> null
                is LoadResult.Success -> remoteResult.data
            }
            applySkin(skinResult)
        }
    }

    override fun applySkin(skinInfo: SkinInfo?) {
        launch {
            // A null skin, or one whose isWithinValidPeriod returns true, goes straight to the
            // default without touching storage.
            if (skinInfo == null || skinInfo.isWithinValidPeriod()) {
                notifySkinResourceReady(SkinInfoDefaults.DEFAULT)
                return@launch
            }

            // A storage file is created from the skin's resource URL and handed to the unzip step.
            val zipFile = getStorageService().getFileStorage().createFile(skinInfo.resourceUrl)
            // A failed unzip also notifies, with the default skin, so observers hear back on every
            // branch.
            when (unzipSkinWithAgent(skinInfo, zipFile)) {
                is LoadResult.Success -> notifySkinResourceReady(skinInfo)
                is LoadResult.Failed -> notifySkinResourceReady(SkinInfoDefaults.DEFAULT)
            }
        }
    }

    private fun unzipSkinWithAgent(skinInfo: SkinInfo, file: WeFile): LoadResult<String> {
        val resource = AppCacheResource.SKIN
        // Key is skinId_version. For example, skin 42 at version 3 unpacks into a subdirectory
        // named 42_3, so a new version gets a fresh directory.
        val cacheSubDir = resource.getCacheSubDir("${skinInfo.skinId}_${skinInfo.version}")
        val path = getSubDirPath(resource.getCacheSubDir("${skinInfo.skinId}_${skinInfo.version}"))
        val unzippedDir = getStorageService().getFileStorage().createFile(path)
        // An already unpacked directory for this skin id and version is reused
        return if (unzippedDir.exists() && unzippedDir.isDirectory()) {
            LoadResult.Success(path)
        } else {
            // Otherwise the archive is unpacked. A null or empty returned path counts as failure
            // and yields SkinUnzipError.
            val unzipPath = file.unzipTo(cacheSubDir)
            if (!unzipPath.isNullOrEmpty()) {
                LoadResult.Success(unzipPath)
            } else {
                LoadResult.Failed(SkinUnzipError())
            }
        }
    }

    private fun notifySkinResourceReady(skinInfo: SkinInfo) {
        launch {
            // localSkin is set before notifySkinChanged, so a later getCurrentSkin(false) applies
            // this same skin again.
            localSkin = skinInfo
            notifySkinChanged()
        }
    }

    override fun isSkinDownloaded(skinId: Long?): Boolean {
        // With no current skin, only the default id -1 counts as downloaded. A null skinId never
        // matches in any branch.
        val skin = currentSkin ?: return skinId == -1L
        // When isWithinValidPeriod is true, the current skin is treated like the default. For
        // example, skinId 42 returns false and -1 returns true.
        return if (skin.isWithinValidPeriod()) {
            skinId == -1L
        } else {
            skinId == skin.skinId
        }
    }

    override fun isOwner(goodsId: Long): Boolean = goodsId == -1L

    override val defaultSkin: SkinInfo
        get() = currentSkin?.let {
            if (it.isWithinValidPeriod()) SkinInfoDefaults.DEFAULT else it
        } ?: SkinInfoDefaults.DEFAULT

    override fun getSkinGoodInfo(useStatus: SkinUseStatus): SkinGoodInfo {
        val skin = currentSkin
        // The first two branches both report goods id -1 with no URLs, matching the default skin.
        return if (skin == null) {
            SkinGoodInfo(
                goodsId = -1L,
                status = useStatus.status
            )
        } else if (skin.isWithinValidPeriod()) {
            SkinGoodInfo(
                goodsId = -1L,
                status = useStatus.status
            )
        } else {
            SkinGoodInfo(
                goodsId = skin.skinId,
                url = skin.previewUrl,
                dynamicResourceUrl = skin.resourceUrl,
                expireTime = maxOf(0L, skin.endTime - skin.startTime),
                status = useStatus.status,
                previewUrl = skin.previewUrl,
                version = skin.version,
                extraConfigInfo = skin.extraConfigInfo
            )
        }
    }

    override fun getSkinResource(type: SkinResourceType): SkinResourceUri? {
        // The cached map is checked first. A null map or a null entry falls back to the JSON
        // stored under that type's key. The when must cover every enum value, so a new type needs
        // its own key here.
        return resourceCache?.get(type) ?: when (type) {
            SkinResourceType.AppHomeBg -> SkinLocalService.keyAppHomeBgSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppOtherBg -> SkinLocalService.keyAppOtherBgSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppHomeTabBg -> SkinLocalService.keyAppHomeTabBgSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppHomeTabHomeIc -> SkinLocalService.keyHomeTabIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppHomeTabSquareIc -> SkinLocalService.keySquareTabIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppHomeTabMessageIc -> SkinLocalService.keyMessageTabIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.AppHomeTabMeIc -> SkinLocalService.keyMeTabIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.SettingIc -> SkinLocalService.keySettingIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.FeedBackIc -> SkinLocalService.keyFeedbackIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.LanguageIc -> SkinLocalService.keyLanguageIcSkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.SignInEntry -> SkinLocalService.keySignInEntrySkin.froJsonErrorNull<SkinResourceUri>()
            SkinResourceType.SignInTopBg -> SkinLocalService.keySignInTopBgSkin.froJsonErrorNull<SkinResourceUri>()
        }
    }

    override fun refreshConfig() {
        // Clears the in-memory skin data and the stored skin JSON. currentSkin is left as it is,
        // so the query methods keep answering from it.
        localSkin = null
        colorStyle = null
        resourceCache = null
        SkinLocalService.cacheSkinInfo = ""
        // Observers are notified on a coroutine, after the fields above are already cleared.
        launch { notifySkinChanged() }
    }

}
