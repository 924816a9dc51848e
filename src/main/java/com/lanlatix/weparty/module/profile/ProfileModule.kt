/*
 * Registers the profile module under the name "profile" and lets the rest of the app call
 * IProfileService on one object without holding a service reference. Each IProfileService method
 * on ProfileModule passes its arguments unchanged to getService() from BaseDynamicModule and
 * returns that result, and the object keeps no state of its own. emptyService builds a second
 * implementation that does no work: its fetches fail, its lookups return null, zero or empty, and
 * its commands are ignored. BaseDynamicModule decides which of the two getService() returns.
 */
package com.lanlatix.weparty.module.profile

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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

/**
 * Because this object is both the module and an IProfileService, it can be passed anywhere the
 * interface is expected, and the interface's default arguments apply to calls made on it.
 */
object ProfileModule : BaseDynamicModule<IProfileService>(IProfileService::class), IProfileService {

    override fun getModuleName(): String =
        "profile"

    /**
     * Every member is overridden with an inert body. Suspend fetches return Result2.Failed with a
     * new AABModuleNotInitError, view-model accessors and single-user lookups return null, and the
     * uid getters return 0. getCountryName returns an empty string, queryOnlineStatus returns an
     * empty map, and the Unit methods do nothing, so a caller can see that no data came back
     * without catching an exception.
     */
    override fun emptyService(): ServiceProvider<IProfileService> {
        return object : IProfileService {
            override suspend fun fetchUserInfoList(
                uids: List<String>,
                required: Set<UserAttr>?
            ): Result2<List<UserInfo>> {
                // Each call creates a new error instance; a caller can check for
                // AABModuleNotInitError to tell this case apart from a request that failed.
                return Result2.Failed(
                    AABModuleNotInitError()
                )
            }

            override suspend fun fetchUserInfo(
                uid: Long,
                fromCache: Boolean,
                required: Set<UserAttr>?
            ): Result2<UserInfo> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun fetchUserInfoMap(
                uids: Set<Long>,
                fromCache: Boolean,
                required: Set<UserAttr>?
            ): Result2<Map<Long, UserInfo>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun fetchUserTags(uid: Long): Result2<List<MatchTag>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun observeUserTags(owner: ViewModelStoreOwner): DecorViewModel? {
                return null
            }

            override fun updateUserConfig(uid: Long, configMap: Map<Int, String>) {
            }

            /**
             * This object reports 0 as the current user's uid, both here and in getCurrentUid, so
             * code that compares a uid with getSelfUid must not treat 0 as a real user.
             */
            override fun getSelfUid(): Long {
                return 0
            }

            override fun getSelfInfo(): UserInfo? {
                return null
            }

            override fun reportPhoneModel(scene: Int) {

            }

            override fun getUserInfo(uid: Long): UserInfo? {
                return null
            }

            /**
             * The argument is dropped and nothing is stored, so a later getUserInfo on this object
             * still returns null.
             */
            override fun cacheUserInfo(userInfo: UserInfo) {

            }

            override fun getUserAlias(uid: Long): String? {
                return null
            }

            override fun observeUserAlias(owner: ViewModelStoreOwner): UserInfoViewModel? {
                return null
            }

            override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem?> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun observeUserAttr(owner: ViewModelStoreOwner): LiveDataProvider? {
                return null
            }

            override fun observeUserInfo(owner: ViewModelStoreOwner): SingleLiveProvider? {
                return null
            }

            /**
             * The return type is non-null, so an empty string is how this method signals that
             * there is no name.
             */
            override fun getCountryName(countryCode: String): String {
                return ""
            }

            override fun updateUserInfo(userInfo: UserInfo) {

            }

            /**
             * Listeners added here are not kept, so they never fire, and the matching
             * removeProfileListener has nothing to remove.
             */
            override fun addProfileListener(listener: ProfileListener) {

            }

            override fun removeProfileListener(listener: ProfileListener) {
                
            }

            override suspend fun fetchFollowCounts(uids: Set<Long>): Result2<Map<Long, Long>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            /**
             * With an empty map, looking up any uid gives null rather than false, so callers that
             * read this result must handle the missing key.
             */
            override fun queryOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
                return emptyMap()
            }

            override suspend fun fetchDecorByKey(
                type: DecorType,
                key: String
            ): Result2<DecorItem?> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun setCountryInfo(country: String, region: String, countryFlag: String) {
                
            }

            override suspend fun fetchUserDecorMap(
                uids: Set<Long>,
                type: DecorType,
                forceFetch: Boolean
            ): Result2<Map<Long, DecorItem?>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun getCurrentUid(): Long {
                return 0L
            }

            override fun clearCache() {

            }

            /**
             * This object's own ServiceProvider hook reports that it has no inner service.
             */
            override fun getService(): IProfileService? {
                return null
            }

        }
    }

    override suspend fun fetchUserInfoList(
        uids: List<String>,
        required: Set<UserAttr>?
    ): Result2<List<UserInfo>> {
        // The call is passed on unchanged, and whatever Result2 the service returns, success or
        // failure, reaches the caller as it is.
        return getService().fetchUserInfoList(uids, required)
    }

    override suspend fun fetchUserInfo(
        uid: Long,
        fromCache: Boolean,
        required: Set<UserAttr>?
    ): Result2<UserInfo> {
        // When the caller leaves out fromCache and required, they arrive with the interface
        // defaults (true and null) and are passed on as received.
        return getService().fetchUserInfo(uid, fromCache, required)
    }

    override suspend fun fetchUserInfoMap(
        uids: Set<Long>,
        fromCache: Boolean,
        required: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>> {
        return getService().fetchUserInfoMap(uids, fromCache, required)
    }

    override suspend fun fetchUserTags(uid: Long): Result2<List<MatchTag>> {
        return getService().fetchUserTags(uid)
    }

    /** The user-decor view model of [owner] (observeUserTags under the name the chat pages use). */
    fun getUserDecorViewModel(owner: ViewModelStoreOwner): DecorViewModel? = observeUserTags(owner)

    /** The profile view model of [owner] (observeUserAlias under the name the pages use). */
    fun getProfileViewModel(owner: ViewModelStoreOwner): UserInfoViewModel? = observeUserAlias(owner)

    override fun observeUserTags(owner: ViewModelStoreOwner): DecorViewModel? {
        // getUserDecorViewModel calls this method, so both names return whatever the service gives
        // for the same owner.
        return getService().observeUserTags(owner)
    }

    override fun updateUserConfig(uid: Long, configMap: Map<Int, String>) {
        getService().updateUserConfig(uid, configMap)
    }

    override fun getSelfUid(): Long {
        return getService().getSelfUid()
    }

    override fun getSelfInfo(): UserInfo? {
        return getService().getSelfInfo()
    }

    override fun reportPhoneModel(scene: Int) {
        getService().reportPhoneModel(scene)
    }

    override fun getUserInfo(uid: Long): UserInfo? {
        return getService().getUserInfo(uid)
    }

    override fun cacheUserInfo(userInfo: UserInfo) {
        // Returning the Unit result of the forwarded call has the same effect as simply calling
        // it.
        return getService().cacheUserInfo(userInfo)
    }

    override fun getUserAlias(uid: Long): String? {
        return getService().getUserAlias(uid)
    }

    override fun observeUserAlias(owner: ViewModelStoreOwner): UserInfoViewModel? {
        // getProfileViewModel calls this method, so both names give the same result for an owner.
        return getService().observeUserAlias(owner)
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem?> {
        return getService().fetchUserDecor(uid, type)
    }

    override fun observeUserAttr(owner: ViewModelStoreOwner): LiveDataProvider? {
        return getService().observeUserAttr(owner)
    }

    override fun observeUserInfo(owner: ViewModelStoreOwner): SingleLiveProvider? {
        return getService().observeUserInfo(owner)
    }

    override fun getCountryName(countryCode: String): String {
        return getService().getCountryName(countryCode)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        return getService().updateUserInfo(userInfo)
    }

    override fun addProfileListener(listener: ProfileListener) {
        return getService().addProfileListener(listener)
    }

    override fun removeProfileListener(listener: ProfileListener) {
        return getService().removeProfileListener(listener)
    }

    override suspend fun fetchFollowCounts(uids: Set<Long>): Result2<Map<Long, Long>> {
        return getService().fetchFollowCounts(uids)
    }

    override fun queryOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        // This call is synchronous and has no Result2 wrapper, unlike the fetches, so an answer
        // the service cannot give can only show up as missing keys.
        return getService().queryOnlineStatus(uids)
    }

    override suspend fun fetchDecorByKey(type: DecorType, key: String): Result2<DecorItem?> {
        return getService().fetchDecorByKey(type, key)
    }

    override fun setCountryInfo(country: String, region: String, countryFlag: String) {
        return getService().setCountryInfo(country, region, countryFlag)
    }

    override suspend fun fetchUserDecorMap(
        uids: Set<Long>,
        type: DecorType,
        forceFetch: Boolean
    ): Result2<Map<Long, DecorItem?>> {
        // forceFetch is passed through untouched; this object never chooses between cache and
        // network itself.
        return getService().fetchUserDecorMap(uids, type, forceFetch)
    }

    override fun getCurrentUid(): Long {
        return getService().getCurrentUid()
    }

    override fun clearCache() {
        // The call is forwarded like the others, and ProfileModule holds no cache of its own to
        // clear.
        return getService().clearCache()
    }
}
