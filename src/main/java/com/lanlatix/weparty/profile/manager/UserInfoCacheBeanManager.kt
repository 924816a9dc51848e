/*
 * Keeps an in-memory cache of user profiles keyed by uid, with only the signed-in user's profile
 * persisted to preferences as JSON. Missing users are fetched by fetchFromNetwork: one uid goes
 * through a single request, and several uids are split into batches of 100 that are requested
 * concurrently. Names are normalized before any profile is returned. When the server answers with
 * an invalid-request code, a placeholder user carrying the requested attribute set is stored
 * through cacheUserInfo. cacheUserInfo is the single path that writes the LRU cache and the disk
 * copy.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.cache.bean.BaseCacheBeanManager
import com.lanlatix.frame.cache.bean.MemoryCacheHolder
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.googleservice.ServerErrorChecker.isInvalidRequestCode
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.datasource.UserApi
import com.lanlatix.weparty.storage.AppPref
import app.common.base.Result2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class UserInfoCacheBeanManager : BaseCacheBeanManager<Long, UserInfo>({ it.copy() }) {

    private val profileHttpService: UserApi by lazy { App.instance.networkService.create(UserApi::class.java) }

    // Equals 600; the unit is whatever the base class compares it against.
    override val expireTime: Long = 10 * 60

    override val maxSize: Int = 1000

    override suspend fun fetchFromNetwork(
        keys: ArrayList<Long>,
        attrSet: Set<String>?
    ): Result2<Map<Long, UserInfo>> {
        // An empty key list takes the batch branch and yields an empty Success.
        return if (keys.size == 1) {
            keys.getOrNull(0)?.let { getUserInfoByUid(it, attrSet) } ?: Result2.Failed(CommonDataNullError())
        } else {
            coroutineScope {
                val map = mutableMapOf<Long, UserInfo>()
                //分批并发请求，每批最多100个
                val chunkedKeys = keys.chunked(100)
                chunkedKeys.indices.map {
                    async { getUserInfoByUid(chunkedKeys[it], attrSet) }
                }.awaitAll().forEach {
                    if (it is Result2.Success) {
                        map.putAll(it.data)
                    }
                }
                Result2.Success(map)
            }
        }
    }

    // Only the self uid's entry is serialized; all other uids are ignored.
    override fun saveToDisk(data: Map<Long, UserInfo>) {
        //只缓存自己
        data[ProfileModule.getSelfUid()]?.toJson2()?.let { AppPref.userInfo = it }
    }

    // Returns null unless the self uid is requested and the stored JSON parses; the result then
    // holds just that one entry.
    override fun loadFromDisk(keys: ArrayList<Long>): Map<Long, UserInfo>? {
        //只缓存自己
        if (keys.contains(ProfileModule.getSelfUid())) {
            val cache = AppPref.userInfo
            if (cache.isNotEmpty()) {
                val userInfo = cache.froJsonErrorNull<UserInfo>()
                if (userInfo != null) {
                    normalizeName(userInfo)
                    val uid = ProfileModule.getSelfUid()
                    return mapOf(uid to userInfo)
                }
            }
        }
        return null
    }

    override fun putData(key: Long, value: UserInfo) {
        cacheUserInfo(key, value)
    }

    // Always returns Success; uids the server omits are simply absent from the map.
    private suspend fun getUserInfoByUid(keys: List<Long>, attrs: Set<String>?): Result2<Map<Long, UserInfo>> {
        val result = hashMapOf<Long, UserInfo>()
        val api = profileHttpService
        when (val res = api.getUserInfoListByUid(keys, attrs?.map { it.toInt() })) {
            is Result2.Success -> {
                res.data.data?.forEach {
                    normalizeName(it.userInfo)
                    result[it.uid] = it.userInfo
                }
            }
            is Result2.Failed -> {
                if (isInvalidRequestCode(res.error.serverCode)) {
                    //为每个uid缓存一个带请求属性的默认用户
                    for (uid in keys) {
                        val defaultUser = UserInfo.createDefaultUser(uid, "")
                        defaultUser.attrSet.clear()
                        // With no requested attributes, the placeholder is marked with every key
                        // cacheHelper knows.
                        defaultUser.attrSet.addAll(if (attrs.isNullOrEmpty()) cacheHelper.getKeys() else attrs)
                        cacheUserInfo(uid, defaultUser)
                    }
                }
            }
        }
        return Result2.Success(result)
    }

    // A Success with a null body becomes a CommonDataNullError failure.
    private suspend fun getUserInfoByUid(uid: Long, attrs: Set<String>?): Result2<Map<Long, UserInfo>> {
        val api = profileHttpService
        val result = api.getUserInfoByUid(uid, attrs?.map { it.toInt() })
        return when (result) {
            is Result2.Success -> {
                val info = result.data.data
                info?.let {
                    normalizeName(it)
                    Result2.Success(mapOf(uid to it))
                } ?: Result2.Failed(CommonDataNullError())
            }
            is Result2.Failed -> {
                // The placeholder is cached, but the original failure is still returned to the
                // caller.
                if (isInvalidRequestCode(result.error.serverCode)) {
                    val defaultUser = UserInfo.createDefaultUser(uid, "")
                    defaultUser.attrSet.clear()
                    defaultUser.attrSet.addAll(if (attrs.isNullOrEmpty()) cacheHelper.getKeys() else attrs)
                    cacheUserInfo(uid, defaultUser)
                    result
                } else result
            }
        }
    }

    // Called from putData and the invalid-request paths; it also writes to disk when uid is the
    // self uid.
    fun cacheUserInfo(uid: Long, value: UserInfo) {
        // With no existing entry, old is the incoming value itself.
        val old = cache[uid] ?: value
        //自己的地区为空时沿用缓存中的地区
        if (uid == AccountModule.uid && value.region.isNullOrEmpty()) {
            value.region = old.region
        }
        cacheHelper.setValue(old, value)
        // The object stored is old, not value, and its timestamp is reset to now.
        cache.lruCache.put(uid, MemoryCacheHolder.CacheItem(old, System.currentTimeMillis()))
        saveToDisk(mapOf(uid to old))
    }

    // Modifies the profile in place; empty names are left unchanged.
    private fun normalizeName(info: UserInfo) {
        if (info.name.isNotEmpty()) {
            info.name = TextFormatUtils.formatName(info.name)
        }
    }
}
