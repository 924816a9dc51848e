/*
 * Implements the profile service by forwarding each call to the profile, country or decoration
 * manager, and returns their values or Result2 wrappers unchanged. The suspend fetchers run in the
 * caller's coroutine. reportPhoneModel instead starts its own coroutine on the thread-pool
 * dispatcher and returns at once. The observe methods obtain owner-scoped view models through
 * ViewModelProvider with ProfileViewModelFactory, so repeated calls for one owner share one
 * instance. Cache, listener and profile updates all act on the shared profileManager.
 */
package com.lanlatix.weparty.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.IProfileService
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.profile.country.manager.countryManager
import com.lanlatix.weparty.profile.datasource.UserApi
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.manager.profileManager
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.country.CountryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.ProfileListener
import app.common.base.Result2 as Result
import tag.MatchTag
import user.viewmodel.DecorViewModel
import user.viewmodel.LiveDataProvider
import user.viewmodel.SingleLiveProvider
import user.viewmodel.UserInfoViewModel

class ProfileServiceImpl : IProfileService {

    /**
     * The lazy delegate builds this from the app's network service only when it is first read.
     */
    private val profileHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }

    override fun getCountryName(countryCode: String): String = countryManager.findCountryName(countryCode)

    override fun getCurrentUid(): Long = profileManager.getCurrentUid()
    override fun getSelfUid(): Long = profileManager.getSelfUid()
    /**
     * Falls back to 0L when profileManager has no current user info, so callers cannot tell that
     * case from a stored value of 0.
     */
    val currentShortId: Long get() = profileManager.getCurrentUserInfo()?.shortId ?: 0L
    override fun getSelfInfo(): UserInfo? = profileManager.getCurrentUserInfo()

    override fun cacheUserInfo(userInfo: UserInfo) {
        profileManager.updateUserInfoCache(userInfo)
    }

    /**
     * ViewModelProvider returns the CountryViewModel already stored for this owner, or creates one
     * via the factory, and exposes it through the SingleLiveProvider type.
     */
    override fun observeUserInfo(owner: ViewModelStoreOwner): SingleLiveProvider {
        return ViewModelProvider(owner, ProfileViewModelFactory())[CountryViewModel::class.java]
    }

    override fun observeUserAlias(owner: ViewModelStoreOwner): UserInfoViewModel {
        // The ProfileViewModel is handed out as a UserInfoViewModel and follows the same per-owner
        // caching.
        return ViewModelProvider(owner, ProfileViewModelFactory())[ProfileViewModel::class.java]
    }

    /**
     * This method does not suspend, so it returns whatever getCachedUserInfo yields at once and
     * passes a null straight through.
     */
    override fun getUserInfo(uid: Long): UserInfo? {
        return profileManager.getCachedUserInfo(uid)
    }

    override fun reportPhoneModel(scene: Int) {
        // The new scope is not kept, so the caller returns immediately and has no handle to await
        // or cancel the report.
        CoroutineScope(Dispatcher.getThreadPoolDispatcher()).launch {
            profileManager.reportPhoneModel(scene)
        }
    }

    override suspend fun fetchUserInfoList(userIds: List<String>, searchFlag: Set<UserAttr>?): Result<List<UserInfo>> {
        return profileManager.getUsersInfoBySids(userIds, searchFlag)
    }

    override suspend fun fetchUserTags(uid: Long): Result<List<MatchTag>> {
        return profileManager.getUserSelectTags(uid)
    }

    /**
     * Returns the owner's UserDecorViewModel typed as a DecorViewModel, and ViewModelProvider
     * keeps one instance per owner.
     */
    override fun observeUserTags(owner: ViewModelStoreOwner): DecorViewModel {
        return ViewModelProvider(owner, ProfileViewModelFactory())[UserDecorViewModel::class.java]
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result<DecorItem?> {
        // Single-user lookup through the same decor manager as the batch and key variants below,
        // passing a fixed false as the third argument.
        return getUserDecorManager().getDecor(uid, type, false)
    }

    override suspend fun fetchUserDecorMap(
        uidList: Set<Long>,
        type: DecorType,
        needUserInfo: Boolean
    ): Result<Map<Long, DecorItem?>> {
        return getUserDecorManager().getBatchDecor(uidList, type, needUserInfo)
    }

    override suspend fun fetchDecorByKey(
        type: DecorType,
        key: String
    ): Result<DecorItem?> {
        return getUserDecorManager().getDecorByKey(type, key)
    }

    override fun updateUserConfig(uid: Long, configMap: Map<Int, String>) {
        // The int-keyed config strings go to the decor manager's cache, not to profileManager.
        getUserDecorManager().cacheDecors(uid, configMap)
    }

    override fun observeUserAttr(owner: ViewModelStoreOwner): LiveDataProvider {
        // Returns the owner's UserTagsViewModel typed as a LiveDataProvider.
        return ViewModelProvider(owner, ProfileViewModelFactory())[UserTagsViewModel::class.java]
    }

    override fun queryOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        // Unlike the fetch methods, this returns a plain map with no Result wrapper.
        return profileManager.getUsersOnlineStatus(uids)
    }

    override suspend fun fetchFollowCounts(uidList: Set<Long>): Result<Map<Long, Long>> {
        // The counts come from getUsersInRoomStatus and are keyed by uid.
        return profileManager.getUsersInRoomStatus(uidList)
    }

    override suspend fun fetchUserInfoMap(
        uidSet: Set<Long>,
        force: Boolean,
        searchFlag: Set<UserAttr>?
    ): Result<Map<Long, UserInfo>> {
        // force and searchFlag pass through untouched, and the signature allows a null searchFlag.
        return profileManager.getUsersInfoByUid(uidSet, force, searchFlag)
    }

    override suspend fun fetchUserInfo(
        uid: Long,
        force: Boolean,
        searchFlag: Set<UserAttr>?
    ): Result<UserInfo> {
        return profileManager.getUserInfoByUid(uid, force, searchFlag)
    }

    override fun setCountryInfo(country: String, region: String, countryFlag: String) {
        // The arguments go to updateUserProfile in the same country, region and flag order.
        profileManager.updateUserProfile(country, region, countryFlag)
    }

    override fun getUserAlias(uid: Long): String? {
        return profileManager.getUserNoteName(uid)
    }

    override fun addProfileListener(listener: ProfileListener) {
        // Registration is held by profileManager, so each add should be paired with
        // removeProfileListener on the same listener.
        profileManager.addListener(listener)
    }

    override fun removeProfileListener(listener: ProfileListener) {
        profileManager.removeListener(listener)
    }

    override fun clearCache() {
        profileManager.clearUserInfoCache()
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        profileManager.updateUserInfo(userInfo)
    }

    override fun getService(): ServiceProvider<IProfileService> {
        // The service object is its own provider, so every call returns this same instance.
        return this
    }
}
