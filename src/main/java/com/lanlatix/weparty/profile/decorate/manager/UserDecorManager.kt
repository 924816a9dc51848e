/*
 * Fetches, caches and parses per-user decoration configs, each a string value keyed by DecorType,
 * and tells DecorListener subscribers when a cached decoration changes. getDecor and getBatchDecor
 * read an LRU cache of per-user EnumMaps first and fall back to the network; updateUserConfig
 * writes the self user's value to the server and then caches it locally. Every value goes through
 * parseDecor to become a DecorItem and then through cacheDecor, which stamps the item's itemId
 * with the elapsedRealtime it was cached at. The getters compare that stamp against a 10-minute
 * window to decide whether an entry is fresh.
 */
package com.lanlatix.weparty.profile.decorate.manager

import android.os.SystemClock
import android.util.LruCache
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.toIntOrDefault
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleConfig
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.EmptyDecor
import com.lanlatix.weparty.module.profile.decorate.data.FamilyGroupChatDecor
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationPromptDecor
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicConfig
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicDecor
import com.lanlatix.weparty.module.profile.decorate.data.ImLevelLimitDecor
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUp
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardConfig
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.module.profile.decorate.data.UserRippleConfig
import com.lanlatix.weparty.module.profile.decorate.data.UserRippledDecor
import com.lanlatix.weparty.profile.datasource.UserApi
import com.google.gson.reflect.TypeToken
import applog.AppLog
import app.common.base.Result2 as Result
import app.config.UserBatchCommonConfigReq
import app.config.UserConfigUpdateReq
import java.util.EnumMap
import kotlinx.coroutines.launch
import listener.DecorListener
import applog.ConsoleLogger

class UserDecorManager : BaseFrame<DecorListener>(), UserDecorApi {

    /**
     * Built on first access from the app's network service, so nothing is created until a
     * decoration is first fetched or updated.
     */
    private val profileHttpService: UserApi by lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    /**
     * Keyed by uid and holding one entry per DecorType; with default sizing the limit is 200
     * users, and the least recently used user's whole map is evicted.
     */
    private val decorCache = LruCache<Long, EnumMap<DecorType, DecorItem>>(200)

    override suspend fun getDecor(
        uid: Long,
        type: DecorType,
        useCache: Boolean
    ): Result<DecorItem> {
        if (useCache) {
            // A miss happens either when the user is absent or when this type was never cached for
            // them.
            val item = decorCache[uid]?.get(type)
            // cached entries stay valid for 10 minutes
            if (item != null && SystemClock.elapsedRealtime() - item.itemId < 10 * 60 * 1000) {
                return Result.Success(item)
            }
        }
        // A fetch for a single type, sent with the current wall-clock time, the "android" platform
        // string and the app version code; a Failed result is returned unchanged and the cache is
        // left as it was.
        return when (val result = profileHttpService.getUserCommonConfig(uid, listOf(type.value), System.currentTimeMillis(), "android", AppVersionHolder.versionCode)) {
            is Result.Success -> {
                val configRes = result.data.data
                val value = configRes?.configs?.get(type.value)
                // The response timestamp only matters to parseDecor for
                // USER_ROOM_GIFT_LEVEL_UP_SPEEDUP, and 0 is used when the response has none.
                val expire = configRes?.timestamp ?: 0L
                // A missing config value parses to EmptyDecor.EMPTY, which is still cached, so a
                // user with no decoration is not refetched within the window.
                val value2 = parseDecor(type, value, expire)
                cacheDecor(uid, type, value2)
                Result.Success(value2)
            }
            is Result.Failed -> result
        }
    }

    override suspend fun getBatchDecor(
        uids: Set<Long>,
        type: DecorType,
        useCache: Boolean
    ): Result<Map<Long, DecorItem>> {
        // Holds the cache hits and then the fetched results, so on success the returned map has
        // one entry per requested uid.
        val decorMap = HashMap<Long, DecorItem>()
        // A mutable copy, so removing cache hits never changes the caller's set.
        val needRequestUids = uids.toMutableList()
        if (useCache) {
            uids.forEach { uid ->
                val item = decorCache[uid]?.get(type)
                // Same freshness check as getDecor, for example an item stamped at 1,000,000 ms is
                // a hit at 1,500,000 (500,000 < 600,000) and is refetched at 1,700,000.
                if (item != null && SystemClock.elapsedRealtime() - item.itemId < 10 * 60 * 1000) {
                    decorMap[uid] = item
                    needRequestUids.remove(uid)
                }
            }
        }
        if (needRequestUids.isEmpty()) {
            // When every uid was a fresh cache hit, no request is made.
            return Result.Success(decorMap)
        }
        // Only the uids that missed the cache are sent, each with this one config type.
        return when (val result = profileHttpService.getBatchUserCommonConfig(UserBatchCommonConfigReq(uids = needRequestUids, configTypes = listOf(type.value)))) {
            is Result.Success -> {
                val userCommonConfig = result.data.data?.userCommonConfig
                // Iterates the requested uids rather than the response, so a uid the server left
                // out parses to EmptyDecor.EMPTY and is cached too.
                needRequestUids.forEach { uid ->
                    val configInfos = userCommonConfig?.get(uid)
                    // A user may carry several configs in the response, so the one matching this
                    // type is picked out.
                    val configInfo = configInfos?.find { it.configType == type.value }
                    val value = configInfo?.configValue
                    val decor = parseDecor(type, value, configInfo?.configExpireTime)
                    cacheDecor(uid, type, decor)
                    decorMap[uid] = decor
                }

                Result.Success(decorMap)
            }
            is Result.Failed -> result
        }
    }

    /**
     * The key is the raw config value: on success the server is assumed to now hold it, so it is
     * parsed locally and cached for the self uid instead of being fetched again.
     */
    override suspend fun updateUserConfig(type: DecorType, key: String): Result<DecorItem> {
        return when (val result = profileHttpService.updateCommonConfig(UserConfigUpdateReq(type.value, key))) {
            is Result.Success -> {
                val selfUid = ProfileModule.getSelfUid()
                // A null timestamp makes a speed-up decoration use the current time.
                val decor = parseDecor(type, key, null)
                cacheDecor(selfUid, type, decor)
                Result.Success(decor)
            }

            is Result.Failed -> result
        }
    }

    override suspend fun getDecorByKey(decorType: DecorType, key: String): Result<DecorItem?> {
        // Goes through the same update-then-cache path as updateUserConfig, so the key is also
        // written to the server.
        return updateUserConfig(decorType, key)
    }

    override suspend fun updateUploadCover(covers: List<String>): Result<DecorItem> {
        // The uploaded covers are the self user's USER_UPLOAD_COVER config, as a JSON list of urls.
        return updateUserConfig(DecorType.USER_UPLOAD_COVER, getGson().toJson(covers))
    }

    /**
     * Every caller passes through here, so this is where each cached item's itemId is overwritten
     * with the current elapsedRealtime that the getters use as its cache time.
     */
    fun cacheDecor(uid: Long, type: DecorType, newDecor: DecorItem) {
        // Creates and registers a fresh per-user map the first time a uid is cached, or again
        // after LRU eviction.
        val cacheMap = decorCache[uid] ?: EnumMap<DecorType, DecorItem>(DecorType::class.java).also {
            decorCache.put(uid, it)
        }

        val oldDecor = cacheMap[type]
        // Stamped and stored even when the item is unchanged, which refreshes its 10-minute window
        // without notifying listeners.
        newDecor.itemId = SystemClock.elapsedRealtime()
        cacheMap[type] = newDecor

        // Listeners are only told about a new or changed item; the first value cached for a type
        // always notifies because there is no old item.
        if (oldDecor != null && oldDecor.isSameItem(newDecor)) {
            return
        }
        // The notification carries just this one uid and type, not the user's whole cached map.
        val decorMap = HashMap<Long, Map<DecorType, DecorItem>>()
        decorMap[uid] = EnumMap<DecorType, DecorItem>(DecorType::class.java).also {
            it[type] = newDecor
        }
        dispatch { listener ->
            listener.onDecorsChanged(decorMap)
        }
    }

    override fun cacheDecors(uid: Long, configMap: Map<Int, String>) {
        // Runs in a coroutine launched on this frame, so the caller returns before any value is
        // parsed or cached.
        launch {
            configMap.forEach { (configTypeInt, configValue) ->
                val decorType = DecorType.values().find { it.value == configTypeInt } ?: return@forEach
                cacheDecor(uid, decorType, parseDecor(decorType, configValue, null))
            }
        }
    }

    companion object {

        /**
         * Turns one raw config string into its typed decoration; any null or empty input gives
         * EmptyDecor.EMPTY whatever the type.
         */
        fun parseDecor(
            decorType: DecorType,
            json: String?,
            timestamp: Long?
        ): DecorItem {
            if (json.isNullOrEmpty()) {
                return EmptyDecor.EMPTY
            }
            return when (decorType) {
                DecorType.CHAT_BUBBLE -> {
                    val config = try {
                        // A JSON error is logged and treated as no config; Gson can also return
                        // null for a literal "null", which gives EmptyDecor.EMPTY as well.
                        getGson().fromJson<ChatBubbleConfig>(json, object : TypeToken<ChatBubbleConfig>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    if (config != null) ChatBubbleDecor(config.url, config.scaleRatio) else EmptyDecor.EMPTY
                }

                DecorType.AVATAR_FRAME -> {

                    val config = try {
                        getGson().fromJson<AvatarFrame>(json, object : TypeToken<AvatarFrame>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    if (config != null) {
                        AvatarFrameDecor(
                            config.url,
                            config.scaleRatio,
                            config.extraConfig,
                            config.newDynamicResourceUrl,
                            config.newAnimType
                        )
                    } else {
                        EmptyDecor.EMPTY
                    }
                }

                DecorType.IM_LEVEL_LIMIT -> {
                    // A non-numeric value such as "abc" becomes level 0, while "12" becomes 12.
                    val imLevel = json.toIntOrNull() ?: 0
                    ImLevelLimitDecor(imLevel)
                }

                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT -> {
                    // Parsed with 0 as the default when the value cannot be read as an int.
                    val level = toIntOrDefault(0, json)
                    HighPotentialVibrationPromptDecor(level)
                }

                DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP -> {
                    val config = try {
                        getGson().fromJson<RoomGiftLevelUpSpeedUp>(json, object : TypeToken<RoomGiftLevelUpSpeedUp>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    // Unlike the other JSON types, a failed parse still builds this decor with a
                    // null config, and its time falls back to the current wall-clock time when
                    // none is given.
                    RoomGiftLevelUpSpeedUpDecor(config, timestamp ?: System.currentTimeMillis())
                }

                DecorType.USER_CONFIG_FAMILY_GROUP_CHAT -> {
                    val level = toIntOrDefault(0, json)
                    FamilyGroupChatDecor(level)
                }

                DecorType.USER_UPLOAD_COVER -> {
                    val covers = try {
                        getGson().fromJson<List<String>>(json, object : TypeToken<List<String>>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    // The list is copied into a mutable list for UploadCoverDecor.
                    if (covers != null) UploadCoverDecor(covers.toMutableList()) else EmptyDecor.EMPTY
                }

                DecorType.INFORMATION_CARD -> {
                    val config = try {
                        getGson().fromJson<RoomMemberInfoCardConfig>(json, object : TypeToken<RoomMemberInfoCardConfig>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    // Maps the sub-resource url, url and scale ratio of the config onto the card
                    // decoration.
                    if (config != null) RoomMemberInfoCardDecor(config.subResourceUrl, config.url, config.scaleRatio) else EmptyDecor.EMPTY
                }

                DecorType.HOME_DYNAMIC -> {
                    val config = try {
                        getGson().fromJson<HomeDynamicConfig>(json, object : TypeToken<HomeDynamicConfig>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    if (config != null) HomeDynamicDecor(config.subResourceUrl, config.url, config.scaleRatio) else EmptyDecor.EMPTY
                }

                DecorType.MIC_VOICEPRINT -> {
                    val config = try {
                        getGson().fromJson<UserRippleConfig>(json, object : TypeToken<UserRippleConfig>(){}.type)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                        null
                    }
                    // Only the url and scale ratio of the ripple config are kept.
                    if (config != null) UserRippledDecor(config.url, config.scaleRatio) else EmptyDecor.EMPTY
                }

                else -> EmptyDecor.EMPTY
            }
        }
    }
}
