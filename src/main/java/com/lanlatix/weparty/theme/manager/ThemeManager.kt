/*
 * Keeps the room theme list and reports theme changes to ThemeCallback listeners through dispatch.
 * A remote fetch filters the server's themes into `themes` and sends a copy to onThemesLoaded;
 * getThemes can then prefetch thumbnail images. Room info and update notifications for the current
 * room become a ThemeResource, whose dynamic resource is downloaded when a URL is present, before
 * onThemeSelected fires; expiry notices send the default resource instead. Level configs are read
 * lazily from ThemeLocalService JSON and replaced when the global custom theme config arrives,
 * while save, delete and upload forward to RoomThemeApi and remap its results.
 */
package com.lanlatix.weparty.theme.manager

import room.theme.api.RoomThemeApi
import ui.theme.ThemeCallback
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.module.theme.data.ThemeType
import com.lanlatix.weparty.theme.datasource.local.ThemeLocalService
import com.google.gson.reflect.TypeToken
import common.AppErrorException
import app.common.base.Result2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.Logger
import model.AddRoomThemeRequest
import model.RoomThemeError
import model.UpdateRoomThemeRequest
import theme.CustomThemeConfig
import theme.CustomThemeLevelConfig
import theme.ThemeExpireNotify
import theme.ThemeUpdateNotify

/**
 * The init block registers the expiry listener and the config listener, so each constructed
 * instance adds one more of each.
 */
class ThemeManager : BaseFrame<ThemeCallback>(), ThemeManagerApi, GlobalConfigListener {

    /**
     * Replaced as a whole by getRemoteThemes rather than mutated; it stays empty until the first
     * successful fetch, so getCurrentTheme returns null before then.
     */
    private var themes = arrayListOf<ThemeInfo>()
        // init from local config
        private var themeConfigs: List<CustomThemeLevelConfig>? = null

    /**
     * One ThemeResource built with default arguments, and the same instance is sent on every
     * expiry.
     */
    private val defaultThemeResource = ThemeResource()

    /**
     * Lazy, so the API service is looked up only on first use.
     */
    private val themeHttpService = lazy {
        App.instance.networkService.getService(RoomThemeApi::class.java)
    }

    init {
        // 过期需要恢复设置为默认的主题
        App.instance.networkService.addListener(object : Sendable<ThemeExpireNotify> {
            override fun getTag(): String {
                return "URI_ROOM_THEME_EXPIRE"
            }

            override fun send(data: ThemeExpireNotify) {
                // Null notices are already rejected by offer, and expiries for any room other than
                // the current one are ignored.
                if (RoomModule.getRoomId() == data.roomId) {
                    dispatch {
                        it.onThemeSelected(defaultThemeResource)
                    }
                }
            }

            override fun offer(data: ThemeExpireNotify?): Boolean {
                return data != null
            }
        })
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_CUSTOM_THEME_CONFIG, this)
    }

    /**
     * On failure the result is passed through and `themes` keeps its old value; missing data
     * becomes NetworkResDataNullError. Success returns the unfiltered server list, while `themes`
     * holds the filtered one.
     */
    private suspend fun getRemoteThemes(): Result2<List<ThemeInfo>> {
        return withContext(dispatcher) {
            val result = themeHttpService.value.getRoomThemes()
            when (result) {
                is Result2.Failed -> {
                    result
                }
                is Result2.Success -> {
                    val remoteThemes = result.data.data ?: return@withContext Result2.Failed(
                        NetworkResDataNullError())
                    withContext(dispatcher) {
                        val freeThemes = ArrayList<ThemeInfo>()
                        remoteThemes.forEach {
                            // An UNABLE theme survives only if its type is FREE, ACTIVITY, PAY or
                            // DECORATION; any other type is dropped from `themes`, though it still
                            // appears in the returned result. Themes with any other status are
                            // always kept.
                            if (it.status == ThemeStatus.UNABLE.status) {
                                // 以下类型用此逻辑
                                if (it.type == ThemeType.FREE.type || it.type == ThemeType.ACTIVITY.type || it.type == ThemeType.PAY.type || it.type == ThemeType.DECORATION.type) {
                                    freeThemes.add(it)
                                }
                            } else {
                                freeThemes.add(it)
                            }
                        }
                        themes = freeThemes
                        // Callbacks receive a copy, so they never hold the field's list itself.
                        val themes = withContext(dispatcher) {
                            arrayListOf<ThemeInfo>().apply { addAll(this@ThemeManager.themes) }
                        }
                        dispatch {
                            it.onThemesLoaded(themes)
                        }
                    }
                    Result2.Success(remoteThemes)
                }
            }
        }.also {
            // Logs both successful and failed results.
            Logger.log("tag_theme", "getRemoteThemes", it)
        }
    }

    /**
     * onThemesLoaded is dispatched here even when the fetch failed, with whatever `themes` holds
     * (possibly empty or stale); after a successful fetch, listeners get it twice, once from
     * getRemoteThemes and once here.
     */
    override fun getThemes(preFetchType: ThemePreFetchType?) {
        launch {
            getRemoteThemes()
            val themes = withContext(dispatcher) {
                arrayListOf<ThemeInfo>().apply { addAll(this@ThemeManager.themes) }
            }
            dispatch {
                it.onThemesLoaded(themes)
            }

            // A null type skips image prefetching.
            if (preFetchType == null) return@launch
            this@ThemeManager.launch {
                // 预下载缩略图
                val firstFewElements =
                    when (preFetchType) {
                        ThemePreFetchType.ALL -> {
                            this@ThemeManager.themes
                        }
                        else -> {
                            // Any type other than ALL takes at most the first four: 10 themes
                            // prefetch indices 0 to 3, while 3 themes prefetch all three.
                            if (this@ThemeManager.themes.size < 4) this@ThemeManager.themes else this@ThemeManager.themes.subList(0, 4)
                        }
                    }
                for (element in firstFewElements) {
                    imageService.prefetchImage(element.themeImage)
                }
            }
        }
    }

    override fun getCurrentTheme(): ThemeInfo? {
        // Null if no theme is marked in use or none have been loaded.
        return themes.firstOrNull { it.isInUse }
    }

    /**
     * Asks the server to mark the theme IN_USE; the local `themes` list is not updated here.
     */
    override suspend fun saveTheme(theme: ThemeInfo): Result2<Boolean> {
        val result = themeHttpService.value.updateRoomTheme(
            UpdateRoomThemeRequest(
                ThemeStatus.IN_USE.status,
                theme.type,
                theme.id
            )
        )

        Logger.log("tag_theme", "updateRoomTheme", result)

        return when (result) {
            is Result2.Success -> {
                Result2.Success(true)
            }
            else -> {
                // Any non-success becomes a plain AppErrorException, so the server's error is only
                // visible in the log above.
                Result2.Failed(AppErrorException())
            }
        }
    }

    override fun applyRoomTheme(roomInfo: WPRoomInfo?) {
        // Only handled when the room is known, a current room exists, and the two IDs match.
        if (roomInfo == null) return
        val themeRoomId = roomInfo.roomId
        val currentRoomId = RoomModule.getRoomId()
        if (currentRoomId != null && themeRoomId == currentRoomId) {
            // 当前房间的消息才进行处理通知
            launch {
                val dynamicResourceUrl = roomInfo.themeDynamicResource
                val themeResource =
                    ThemeResource(
                        staticResourceUrl = roomInfo.themeImg,
                        dynamicResourceUrl = dynamicResourceUrl,
                        themeExtraConfigInfo = roomInfo.themeExtraConfigInfo,
                    )
                // If the download fails, savePath stays unset and listeners still receive the
                // resource with only its URLs.
                if (!dynamicResourceUrl.isNullOrEmpty()) {
                    val download = downloadTheme(dynamicResourceUrl)
                    if (download is Result2.Success) {
                        themeResource.savePath = download.data
                    }
                }
                dispatch {
                    it.onThemeSelected(themeResource)
                }
            }
        }
    }

    override suspend fun downloadTheme(themeResUrl: String): Result2<WeFile> {
        return withContext(dispatcher) {
            val result = downloadManager.addDownloadResourceTaskSuspend(themeResUrl)
            result
        }
    }

    /**
     * Server errors are mapped through RoomThemeError.from; the local theme list is left as it is.
     */
    override suspend fun deleteTheme(id: Long): Result2<Any> {
        val result = themeHttpService.value.deleteRoomTheme(id)
        return when (result) {
            is Result2.Success -> {
                Result2.Success(Any())
            }
            is Result2.Failed -> {
                Result2.Failed(RoomThemeError.from(result.error))
            }
        }
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        // A parse failure yields an empty list, and that empty list is cached, so later calls do
        // not re-read storage until onConfigGet replaces it.
        if (themeConfigs == null) {
            val gson =
                ThemeLocalService.customThemeLevelConfig.froJsonErrorNull<List<CustomThemeLevelConfig>>() ?: emptyList()
            themeConfigs = gson
        }
        return themeConfigs ?: emptyList()
    }

    override suspend fun uploadTheme(name: String, url: String, isPublic: Boolean?): Result2<List<ThemeInfo>> {
        val result = themeHttpService.value.addRoomTheme(
            if (isPublic == true) {
                AddRoomThemeRequest(name, url, 1)
            } else {
                AddRoomThemeRequest(name, url, null)
            }
        )
        return when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A success without payload is turned into CommonDataNullError.
                if (data == null) {
                    Result2.Failed(CommonDataNullError())
                } else {
                    Result2.Success(data)
                }
            }
            is Result2.Failed -> {
                result
            }
        }
    }

    override fun getCustomThemeCost(): Long {
        return ThemeLocalService.updateCustomThemeCost
    }

    /**
     * Handles one update notification in the same way as applyRoomTheme: it applies only to the
     * current room, downloads the dynamic resource when present, then dispatches onThemeSelected.
     */
    override fun registerThemeListener(notify: ThemeUpdateNotify) {
        val roomId = notify.roomId
        val currentRoomId = RoomModule.getRoomId()
        if (currentRoomId != null && roomId == currentRoomId) {
            launch {
                val resourceUrl = notify.dynamicResourceUrl

                val themeResource =
                    ThemeResource(
                        staticResourceUrl = notify.themeImg,
                        dynamicResourceUrl = resourceUrl,
                        themeExtraConfigInfo = notify.themeExtraConfigInfo
                    )
                if (!resourceUrl.isNullOrEmpty()) {
                    val download = downloadTheme(resourceUrl)
                    when (download) {
                        is Result2.Success -> {
                            themeResource.savePath = download.data
                        }
                        else -> {}
                    }
                }
                dispatch {
                    it.onThemeSelected(themeResource)
                }
            }
        }
    }

    /**
     * Only the first config string is read; a missing or unparseable entry leaves the stored
     * config unchanged.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_CUSTOM_THEME_CONFIG) {
            launch {
                val cfg = config.firstOrNull() ?: return@launch
                val gson = cfg.froJsonErrorNull<CustomThemeConfig>() ?: return@launch
                ThemeLocalService.run {
                    // 主题配置
                    gson.levelConfigs?.let {
                        // The cached list and the stored JSON are replaced together, and only when
                        // the level configs serialise to a non-null string, which keeps
                        // getThemeList and storage in step.
                        it.toJson2()?.let {
                            themeConfigs = gson.levelConfigs
                            customThemeLevelConfig = it
                        }
                    }
                    gson.updateCostCoins?.let {
                        // The cost from config is stored as a Long, which is what
                        // getCustomThemeCost returns.
                        updateCustomThemeCost = it.toLong()
                    }
                }
            }
        }
    }
}
