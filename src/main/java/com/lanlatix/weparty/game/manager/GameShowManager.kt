/*
 * Caches lucky-game show configs fetched from ConfigApi in two places: a shared map keyed by decor
 * type and a per-user map keyed by uid and type value. Shared lookups refetch only stale types, or
 * every requested type when forced. Fetched configs are merged into the cache with their fetch
 * times, and the answer is read from the cache filtered to the requested types. Per-user lookups
 * fetch the given new types and then read the answer from the per-user cache. Entrance refresh and
 * game start go to a LuckyGameEntranceManager, and init preloads every lucky-game type.
 */
package com.lanlatix.weparty.game.manager

import app.common.base.Result2
import app.config.api.ConfigApi
import app.game.model.GameShowConfig
import app.game.model.GameShowConfigReq
import app.network.model.SocketResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class GameShowManager : BaseFrame<FrameState>(), MicGameManager, LuckyGameEntranceApi {

    companion object {
        // Minimum time between two remote fetches of the same config
        private const val TIME_INTERVAL: Long = 5 * 60 * 1000
    }

    private val entranceManager: LuckyGameEntranceManager = LuckyGameEntranceManager()

    override fun refreshEntrance() {
        entranceManager.refreshEntrance()
    }

    override fun clearCache() {
        // Drops the shared cache with its timestamps, so the next lookup of any type goes to the
        // network; clearShowCache does the same for the per-user cache.
        lastFetchTimes.clear()
        gameShowConfigs.clear()
    }

    override fun clearShowCache() {
        userFetchTimes.clear()
        userGameShowConfigs.clear()
    }

    override fun startLuckyGame(type: LuckyGameType?, map: Map<String, String>?) {
        entranceManager.startLuckyGame(type, map)
    }

    /**
     * Types whose LuckyGameType has no decorType are dropped by mapNotNull.
     */
    private val allLuckyGameDecorTypeList: List<DecorType> by lazy {
        LuckyGameType.allTypes().mapNotNull { it.decorType }
    }

    private val gameHttpService by lazy {
        App.instance.networkService.create(ConfigApi::class.java)
    }

    /**
     * A config and its timestamp are always written together, so a type has a timestamp only while
     * it has a cached config.
     */
    private val gameShowConfigs = ConcurrentHashMap<DecorType, GameShowConfig>()
    private val lastFetchTimes = ConcurrentHashMap<DecorType, Long>()

    override fun init() {
        // Passing true skips the staleness check, so every lucky-game type is requested at
        // startup.
        launch {
            loadDecorItems(allLuckyGameDecorTypeList, true)
        }
    }

    override suspend fun loadAllDecorItems(isMicOn: Boolean): Map<DecorType, GameShowConfig> {
        return loadDecorItems(allLuckyGameDecorTypeList, isMicOn)
    }

    override suspend fun loadDecorItems(gameTypes: List<DecorType>, isMicOn: Boolean): Map<DecorType, GameShowConfig> {
        // Without force, only types whose cached config is older than TIME_INTERVAL are refetched
        val newGameTypes = if (isMicOn) {
            gameTypes
        } else {
            val newGameTypes = mutableListOf<DecorType>()
            gameTypes.forEach {
                val currentTime = System.currentTimeMillis()
                // A type never fetched counts as time 0, so it is always stale.
                val lastTime = lastFetchTimes[it] ?: 0
                if (currentTime - lastTime > TIME_INTERVAL) {
                    newGameTypes.add(it)
                }
            }
            newGameTypes
        }
        if (newGameTypes.isNotEmpty()) {
            // The result is ignored; a failed fetch changes neither map, so those types stay stale
            // and are retried on the next call.
            getGameShowConfigsRemote(newGameTypes)
        }
        // Previously cached entries are still returned after a failed refetch; types never cached
        // are absent from the map rather than mapped to null.
        return gameShowConfigs.filter {
            gameTypes.contains(it.key)
        }
    }

    private suspend fun getGameShowConfigsRemote(newGameTypes: List<DecorType>): Result2<SocketResponse<Map<Int, GameShowConfig>>> {
        val req = GameShowConfigReq(newGameTypes.map {
            // The response map is keyed by these same values, which is how the configs are matched
            // back to decor types below.
            it.value
        })
        val result = gameHttpService.getShowConfig(req)
        if (result is Result2.Success) {
            // A success with null data becomes Failed(CommonDataNullError) and stores nothing.
            // Types missing from the data keep their old config and timestamp.
            result.data.data?.let { data ->
                newGameTypes.forEach { decorType ->
                    val config = data[decorType.value]
                    val currentTime = System.currentTimeMillis()
                    config?.let {
                        gameShowConfigs[decorType] = it
                        lastFetchTimes[decorType] = currentTime
                    }
                }
            } ?: return Result2.Failed(CommonDataNullError())
        }
        return result
    }

    suspend fun getGameShowConfig(): GameShowConfig? {
        val gameType: DecorType? = null
        if (gameType == null) return null
        val currentTime = System.currentTimeMillis()
        val lastTime = lastFetchTimes[gameType] ?: 0
        if (currentTime - lastTime > TIME_INTERVAL) {
            val newGameTypes = listOfNotNull(gameType)
            getGameShowConfigsRemote(newGameTypes)
        }
        return gameType.let {
            gameShowConfigs[it]
        }
    }

    // Per-user cache, keyed by "<uid>_<decor type value>"
    private val userGameShowConfigs = ConcurrentHashMap<String, GameShowConfig>()
    private val userFetchTimes = ConcurrentHashMap<String, Long>()

    suspend fun getGameShowConfigsForUser(
        uid: Long,
        newGameTypes: List<DecorType>,
        gameTypes: List<DecorType>
    ): Map<DecorType, GameShowConfig> {
        val req = GameShowConfigReq(newGameTypes.map {
            it.value
        })
        // An empty newGameTypes skips the network and only reads the per-user cache.
        if (req.configTypes.isNotEmpty()) {
            val result = gameHttpService.getShowConfig(req)
            when (result) {
                is Result2.Success -> {
                    // Null data counts as empty, and non-success results are ignored, so earlier
                    // per-user entries stay in place.
                    val data = result.data.data ?: emptyMap()
                    val currentTime = System.currentTimeMillis()
                    newGameTypes.forEach { decorType ->
                        val config = data[decorType.value]
                        config?.let {
                            // For example, uid 42 and type value 3 give the key "42_3".
                            val key = "${uid}_${decorType.value}"
                            userGameShowConfigs[key] = it
                            userFetchTimes[key] = currentTime
                        }
                    }
                }

                else -> {}
            }
        }
        val configList = mutableListOf<Pair<DecorType, GameShowConfig>>()
        // Only gameTypes are returned, and types never stored for this uid are left out, so the
        // map can be smaller than gameTypes.
        gameTypes.forEach { decorType ->
            val key = "${uid}_${decorType.value}"
            val it = userGameShowConfigs[key]
            if (it != null) {
                configList.add(Pair(decorType, it))
            }
        }
        return configList.toMap()
    }

}
