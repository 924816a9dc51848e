/*
 * Keeps server config lists in memory, keyed by GlobalConfigType.value. The cache is loaded at
 * construction from the JSON in GlobalConfigLocalService and written back after each successful
 * batch fetch. refreshConfig fetches every type and hands each cached entry to the listeners
 * registered for its type. observeConfig fetches one type and answers through a
 * SingleEventLiveData, and fetchConfig checks a game's required client version against the
 * installed app. Unless forced, fetches happen at most once per 15 minutes: refreshConfig tracks
 * this with one shared timestamp and observeConfig with one per type. logout clears the memory
 * cache and timers but leaves the stored copy.
 */
package com.lanlatix.weparty.config

import applog.Logger
import applog.AppLog as LogHolder
import app.common.base.Result2 as Result
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameAppVersionOldNeedUpgradeError
import com.lanlatix.weparty.module.game.data.GameInfoLostError
import com.google.gson.reflect.TypeToken
import app.game.model.GameVersion
import applog.ConsoleLogger
import app.network.model.SocketResponse
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Minimum time between two network fetches of the same configs (15 minutes). */
private const val REFRESH_INTERVAL = 900_000L

/**
 * The class is the CoroutineScope its launch calls run in, and BaseFrame supplies the postDelayed,
 * cancelPost and coroutineContext used below.
 */
class GlobalConfigManager : BaseFrame<FrameState>(), GlobalConfigManager2 {

    /**
     * A named TypeToken subclass keeps the HashMap<Int, List<String>> type arguments at runtime,
     * so Gson restores Int keys and string lists rather than untyped maps.
     */
    class GlobalConfigMapTypeToken : TypeToken<HashMap<Int, List<String>>>()

    /**
     * Set only after a successful refreshConfig fetch; it starts at 0, so the first non-forced
     * refresh always fetches.
     */
    private var lastFetchTime: Long = 0L
    private val listenersByType = ConcurrentHashMap<GlobalConfigType, SynchronizedList<GlobalConfigListener>>()
    /**
     * If the stored JSON fails to parse, the error is logged and the cache falls back to an empty
     * map, as it does on a null result, so configCache is never null.
     */
    private val configCache = try {
        gson.fromJson<HashMap<Int, List<String>>>(
            GlobalConfigLocalService.configMap, GlobalConfigMapTypeToken().type
        )
    } catch (e: Exception) {
        (if (LogHolder.consoleConfig != null) ConsoleLogger() else LogHolder.defaultLogger)
            .e("tag_gson", "froJsonErrorNull, e:$e", null)
        null
    } ?: HashMap()
    /**
     * Created on first use, so constructing the manager makes no network service.
     */
    private val configHttpService by lazy { App.instance.networkService.create(GlobalConfigApi::class.java) }
    /**
     * Per-type time of the last successful observeConfig fetch; refreshConfig neither reads nor
     * updates it.
     */
    private val lastFetchTimes = ConcurrentHashMap<GlobalConfigType, Long>()
    /**
     * Ids of every declared type, all requested in one call by refreshConfig.
     */
    private val configTypeValues = ArrayList<Int>(GlobalConfigType.values().map { it.value })

    // Periodically refreshes all configs; refreshConfig(true) reschedules it, cancelling first so a
    // single refresh stays pending.
    private val getConfigRunnable: Runnable by lazy {
        Runnable {
            refreshConfig(true)
        }
    }

    /**
     * A type's list is created on its first registration and stored back into the map.
     */
    override fun addConfigListener(configType: GlobalConfigType, l: GlobalConfigListener) {
        val listeners = listenersByType[configType] ?: SynchronizedList()
        listeners.add(l)
        listenersByType[configType] = listeners
    }

    override fun removeConfigListener(
        configType: GlobalConfigType,
        l: GlobalConfigListener
    ) {
        // Removing from a type that has no listeners stores an empty list for it.
        val listeners = listenersByType[configType] ?: SynchronizedList()
        listeners.remove(l)
        listenersByType[configType] = listeners
    }

    /**
     * Reads the cached entry, then always asks fetchConfigList, which returns the cached list if
     * the request fails. It reports GameInfoLostError only when neither the cached nor the fetched
     * first string yields a GameVersionConfig. Otherwise it succeeds with a placeholder value,
     * unless the fetched config's minClientVersion is too high.
     */
    override suspend fun fetchConfig(type: GlobalConfigType): Result<Any?> {
        val cacheValue = getConfigValues(type)
        val gameVersionConfig = fromJsonClass(
            GameVersionConfig::class.java, cacheValue?.firstOrNull()
        )
        val netCacheValues = fetchConfigList(type)
        val gameOnlineVersionConfig = fromJsonClass(
            GameVersionConfig::class.java, netCacheValues?.firstOrNull()
        )
        val gameInfo = getGameInfo(type, gameOnlineVersionConfig)
        // The game counts as known if either the cached or the freshly fetched entry exists; the
        // version check below uses the freshly fetched entry.
        if (gameVersionConfig == null && gameOnlineVersionConfig == null) {
            return Result.Failed(GameInfoLostError())
        }

        gameInfo.remoteVersion?.let {
            val minClientVersion = it.minClientVersion
            // A version code of 0 counts as unset and is read from PackageManager; if that throws,
            // it stays 0, so any positive minClientVersion then fails the check.
            if (AppVersionHolder.versionCode == 0) {
                AppVersionHolder.versionCode = try {
                    AppManager.appInstance.packageManager?.getPackageInfo(AppManager.appInstance.packageName, 0)?.versionCode ?: 0
                } catch (e: Exception) {
                    0
                }
            }
            val versionCode = AppVersionHolder.versionCode
            // Example: minClientVersion 120 with app version 118 fails. If
            // offlineH5/game-<type>/index.html exists, the result is CanPlayGame, otherwise
            // NeedUpgrade. A type with no LuckyGameType uses -1, giving directory game--1.
            if (minClientVersion > versionCode) {
                val gameType = LuckyGameType.getGameType(type)?.decorType?.value ?: -1
                val filePath = FilePath.offlineH5 + "game-" + gameType + File.separator
                val isLocalHasGame = File(filePath + "index.html").exists()
                return if(isLocalHasGame){
                     Result.Failed(GameAppVersionOldCanPlayGameError())
                }else{
                    Result.Failed(GameAppVersionOldNeedUpgradeError())
                }
            }
            null
        }

        return Result.Success(Any())
    }


    /**
     * Always makes a network call. On success it returns the server's list for this type and
     * caches it, but does not persist it; if the response has no entry for the type, it returns
     * null and leaves the cache unchanged. On failure it returns the list cached before the call.
     */
    override suspend fun fetchConfigList(type: GlobalConfigType) : List<String>? {
        val values = configCache[type.value]
        val rep = configHttpService.getGlobalConfig(
            GetGlobalConfigReq(listOf(type.value))
        )
        Logger.i("tag_global_config", "suspendGetConfig,type:${type.value}", rep)
        if (rep is Result.Success) {
            val configRes = rep.data.data
            val newValues = configRes?.configsMap?.get(type.value)
            if (newValues != null) {
                configCache[type.value] = newValues
            }
            return newValues
        }
        return values
    }

    override fun getConfigValues(configType: GlobalConfigType): List<String>? =
        configCache[configType.value]

    override fun setRefreshEnabled() {
        refreshConfig(true)
    }

    /**
     * Cancelling before posting keeps one runnable pending. The runnable calls refreshConfig(true)
     * again, so one forced call sets up a refresh every 15 minutes until logout cancels it.
     */
    override fun refreshConfig(forceNet: Boolean) {
        if (forceNet) {
            cancelPost(getConfigRunnable)
            postDelayed(getConfigRunnable, REFRESH_INTERVAL)
        }
        launch {
            // Example: after a fetch at time t, a non-forced call at t+10 min returns without
            // notifying anyone, while one at t+16 min fetches. A failed fetch leaves lastFetchTime
            // unchanged, but listeners still get the cached lists.
            if (forceNet || System.currentTimeMillis() - lastFetchTime > REFRESH_INTERVAL) {
                val rep = suspendGetGlobalConfig(configTypeValues)
                if (rep is Result.Success) {
                    lastFetchTime = System.currentTimeMillis()
                }
            } else {
                return@launch
            }
            // Copies the cache on the manager's own context, so listener callbacks iterate a
            // snapshot that later cache writes do not change.
            val dict = withContext(this@GlobalConfigManager.coroutineContext) {
                configCache.toMap(LinkedHashMap())
            }
            dict.forEach { (type, configs) ->
                val configType = GlobalConfigType.values().firstOrNull { it.value == type }
                if (configType != null) {
                    listenersByType[configType]?.forEach {
                        it.onConfigGet(configType, configs)
                    }
                }
            }
        }
    }

    /**
     * Runs in a launched coroutine, so the clearing happens after logout returns.
     */
    override fun logout() {
        launch {
            cancelPost(getConfigRunnable)
            lastFetchTime = 0
            lastFetchTimes.clear()
            configCache.clear()
        }
    }

    override fun observeConfig(configType: GlobalConfigType, forceNet: Boolean): SingleEventLiveData<List<String>?> {
        val onceMutableLiveData = SingleEventLiveData<List<String>?>()
        launch {
            // The throttle here is per type; for example, observing GLOBAL_RANK_STYLE 5 minutes
            // after its last success reuses the cache without fetching.
            if (forceNet || (System.currentTimeMillis() - (lastFetchTimes.get(configType)
                    ?: 0L) > REFRESH_INTERVAL)
            ) {
                if (suspendGetGlobalConfig(listOf(configType.value)) is Result.Success) {
                    lastFetchTimes[configType] = System.currentTimeMillis()
                }
            }
            // Posts whatever is cached, even after a skipped or failed fetch, so the value is null
            // for a type never loaded; listeners are called only for a non-null list.
            onceMutableLiveData.postValue(configCache[configType.value])
            configCache[configType.value]?.let { values ->
                listenersByType[configType]?.forEach {
                    it.onConfigGet(configType, values)
                }
            }
        }
        return onceMutableLiveData
    }

    /**
     * On success, every requested type is overwritten, and a type missing from the response
     * becomes an empty list rather than keeping old data. The whole cache is then persisted as
     * JSON. A failed result changes neither the cache nor the preferences.
     */
    private suspend fun suspendGetGlobalConfig(types: List<Int>): Result<SocketResponse<GetGlobalConfigRes>> {
        val rep = configHttpService.getGlobalConfig(
            GetGlobalConfigReq(types)
        )
        Logger.i("tag_global_config", "suspendGetGlobalConfig", rep)
        if (rep is Result.Success) {
            val configRes = rep.data.data
            types.forEach { type ->
                configCache[type] = configRes?.configsMap?.get(type) ?: emptyList()
            }
            withContext(coroutineContext) {
                GlobalConfigLocalService.configMap = configCache.toJson2() ?: ""
            }
        }
        return rep
    }

    /**
     * Looks for offlineH5/game-<type>/version.txt and parses it as GameVersion on the thread-pool
     * dispatcher. A missing directory, a missing file or a parse error gives a null localVersion;
     * the given remote config is passed through unchanged.
     */
    private suspend fun getGameInfo(type: GlobalConfigType?, gameVersionConfig: GameVersionConfig?) : H5GameInfo{
        val gameType = LuckyGameType.getGameType(type)?.decorType?.value ?: -1
        val path = FilePath.offlineH5 + "game-" + gameType
        val localPathFile = File(path)
        if (localPathFile.exists() && localPathFile.isDirectory) {
            val gameVersion = withContext(Dispatcher.threadPoolDispatcher) {
                val file = File(path + File.separator + "version.txt")
                if (file.exists() && file.isFile) {
                    try {
                        FileReader(file).use { gson.fromJson<GameVersion>(it, GameVersion::class.java) }
                    } catch (e: Exception) {
                        Logger.w(
                            "tag_global_config",
                            "getLocalGameInfo version fail, for ${e.message}",
                            null
                        )
                        null
                    }
                } else {
                    null
                }
            }
            return H5GameInfo(gameVersion, gameVersionConfig)
        }
        return H5GameInfo(null, gameVersionConfig)
    }
}
