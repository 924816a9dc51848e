/*
 * Declares the profile service contract that other modules call: suspend fetches that wrap users,
 * tags, decor items and follow counts in Result2, plain synchronous getters and setters, accessors
 * that return view-model providers for a ViewModelStoreOwner, and an add/remove pair for
 * ProfileListener. It extends ServiceProvider<IProfileService>, so every implementation also has
 * to provide getService().
 */
package com.lanlatix.weparty.module.profile

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import listener.ProfileListener
import app.common.base.Result2
import tag.MatchTag
import user.viewmodel.DecorViewModel
import user.viewmodel.LiveDataProvider
import user.viewmodel.SingleLiveProvider
import user.viewmodel.UserInfoViewModel

// 提供给外部使用的接口
interface IProfileService : ServiceProvider<IProfileService> {

    /**
     * This is the only fetch that takes ids as strings and has no default arguments, so every
     * caller must pass required, even if the value is null.
     */
    suspend fun fetchUserInfoList(uids: List<String>, required: Set<UserAttr>?): Result2<List<UserInfo>>

    /**
     * Kotlin does not let an override restate these defaults, so every override inherits them. A
     * call on ProfileModule that leaves them out therefore passes fromCache = true and required =
     * null.
     */
    suspend fun fetchUserInfo(uid: Long, fromCache: Boolean = true, required: Set<UserAttr>? = null): Result2<UserInfo>

    suspend fun fetchUserInfoMap(uids: Set<Long>, fromCache: Boolean = true, required: Set<UserAttr>? = null): Result2<Map<Long, UserInfo>>

    suspend fun fetchUserTags(uid: Long): Result2<List<MatchTag>>

    fun observeUserTags(owner: ViewModelStoreOwner): DecorViewModel?

    fun updateUserConfig(uid: Long, configMap: Map<Int, String>)

    fun getSelfUid(): Long

    fun getSelfInfo(): UserInfo?

    fun reportPhoneModel(scene: Int)

    fun getUserInfo(uid: Long): UserInfo?
    fun cacheUserInfo(userInfo: UserInfo)

    fun getUserAlias(uid: Long): String?

    fun observeUserAlias(owner: ViewModelStoreOwner): UserInfoViewModel?

    suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem?>

    fun observeUserAttr(owner: ViewModelStoreOwner): LiveDataProvider?

    fun observeUserInfo(owner: ViewModelStoreOwner): SingleLiveProvider?

    fun getCountryName(countryCode: String): String

    fun updateUserInfo(userInfo: UserInfo)

    fun addProfileListener(listener: ProfileListener)
    fun removeProfileListener(listener: ProfileListener)

    suspend fun fetchFollowCounts(uids: Set<Long>): Result2<Map<Long, Long>>
    fun queryOnlineStatus(uids: Set<Long>): Map<Long, Boolean>

    suspend fun fetchDecorByKey(type: DecorType, key: String): Result2<DecorItem?>

    fun setCountryInfo(country: String, region: String, countryFlag: String)

    suspend fun fetchUserDecorMap(uids: Set<Long>, type: DecorType, forceFetch: Boolean): Result2<Map<Long, DecorItem?>>

    fun getCurrentUid(): Long

    fun clearCache()
}
