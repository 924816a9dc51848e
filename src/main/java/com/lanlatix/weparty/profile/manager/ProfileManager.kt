/*
 * Serves profile data for the signed-in account and for other users by wrapping a remote profile
 * data source with in-memory caches, and tells ProfileListener subscribers about changes through
 * dispatch. Two network listeners registered at construction feed avatar-frame rewards and SVIP
 * configuration updates into the manager as they arrive. Most remote calls unwrap the Result2
 * payload, turn a null payload into CommonDataNullError and pass Failed results through unchanged.
 * Permission to change region is stored in ProfileLocalService.enableChangeRegion: 1 means allowed
 * and 2 means denied. A stored 2 makes the region calls return without a request, and a
 * NO_PERMISSION reply from any of them stores 2.
 */
package com.lanlatix.weparty.profile.manager

import android.os.Build
import android.os.SystemClock
import applog.Logger
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.BatchGetUserRelationShipReq
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeRewardType
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeRewardNotify
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.RelationshipType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import com.lanlatix.weparty.module.profile.data.UserSvipConfigInfo
import com.lanlatix.weparty.module.profile.stat.UserLabelStatEvent
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import listener.ProfileListener
import notes.entity.NoteName
import tag.MatchTag
import report.ReportUserPhoneModelReq
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileManager: BaseFrame<ProfileListener>(), ProfileService {

    companion object {
        /**
         * Rewrites the name in place on the same UserInfo instance, and leaves an empty name
         * untouched.
         */
        private fun UserInfo.sanitizeUserName() {
            if (name.isNotEmpty()) {
                name = TextFormatUtils.formatName(name)
            }
        }
    }

    /**
     * This is held as a Lazy rather than delegated, so callers reach the instance through
     * getProfileDataSource(), which reads .value.
     */
    private val profileHttpService = lazy(ProfileManagerProfileHttpService2)

    private val noteNameDao by lazy(ProfileManagerNoteNameDao2)

    private val userOnlineCache = lazy(ProfileManagerUserOnlineCache)

    /**
     * Maps a peer uid to the note name the current user gave that peer. getUserNoteNameMap hands
     * out this live mutable map, so listeners and callers share the same instance that later
     * updates modify.
     */
    private val userNoteNameMap = lazy {
        HashMap<Long, String>()
    }

    init {
        val ladyPrivilegeSendable = object : Sendable<LadyPrivilegeRewardNotify> {
            override fun getTag(): String = "LADY_PRIVILEGE_REWARD_NOTIFY"
            // A null payload is rejected here, so send never receives null.
            override fun offer(data: LadyPrivilegeRewardNotify?) = data != null
            override fun send(data: LadyPrivilegeRewardNotify) {
                handleLadyPrivilegeNotify(data)
            }
        }
        val svipConfigSendable = object : Sendable<UserSvipConfigInfo> {
            override fun getTag(): String = "URI_SVIP_CONFIG_UPDATE"
            override fun offer(data: UserSvipConfigInfo?) = data != null
            // The current user's cached info is changed in place, tagged with the SVIP attribute
            // and then cached again. If no current user is cached, the update is dropped.
            override fun send(data: UserSvipConfigInfo) {
                getCurrentUserInfo()?.let {
                    it.userSvipConfigInfo = data
                    it.attrSet.add(UserAttr.SVIP.attr)
                    updateUserInfoCache(it)
                }
            }
        }
        App.instance.networkService.addListener(ladyPrivilegeSendable)
        App.instance.networkService.addListener(svipConfigSendable)
    }

    private fun handleLadyPrivilegeNotify(data: LadyPrivilegeRewardNotify) {
        // A null reward list makes the comparison false, so the notification is ignored unless it
        // names the avatar-frame reward type.
        if (data.listRewardTypes?.contains(LadyPrivilegeRewardType.AvatarFrame.type) == true) {
            launch(Dispatcher.getUiDispatcher()) {
                // The package-qualified name is needed because an unqualified call would resolve
                // to this member function and call itself again.
                com.lanlatix.weparty.profile.manager.handleLadyPrivilegeNotify(data)
            }
        }
    }

    fun getProfileDataSource() = profileHttpService.value
    fun getUserNoteNameMap() = userNoteNameMap.value


    fun notifyEnableChangeRegionChanged() {
        // Any stored value other than 1, including the "denied" value 2, is reported to listeners
        // as disabled.
        val enableChangeRegion = ProfileLocalService.enableChangeRegion == 1
        dispatch { it.onEnableChangeRegionChanged(enableChangeRegion) }
    }

    private fun notifyUserNoteNameChanged(uid: Long, noteName: String) {
        dispatch { it.onUserNoteNameChanged(uid, noteName) }
    }

    private fun notifyAllUserNoteNameChanged() {
        val noteNameMap = getUserNoteNameMap()
        dispatch { it.onAllUserNoteNameChanged(noteNameMap) }
    }

    override fun getUserNoteName(uid: Long): String? {
        return getUserNoteNameMap()[uid]
    }

    /**
     * This reads the same cache as getCachedUserInfo, keyed by AccountModule.uid, so it returns
     * null until the current user's info has been cached.
     */
    override fun getCurrentUserInfo(): UserInfo? = userInfoCacheManager.value.getData(AccountModule.uid, null, true)

    override fun getCurrentUid(): Long = AccountModule.uid

    /**
     * This returns the same value as getCurrentUid.
     */
    override fun getSelfUid(): Long = AccountModule.uid

    override fun getCachedUserInfo(userId: Long): UserInfo? = userInfoCacheManager.value.getData(userId, null, true)

    override suspend fun getUserInfoByUid(userId: Long, forceFetch: Boolean, fields: Set<UserAttr>?): Result2<UserInfo> {
        return withContext(coroutineContext) {
            // The package-qualified call avoids resolving to this override.
            com.lanlatix.weparty.profile.manager.getUserInfoByUid(userId, forceFetch, fields)
        }
    }

    override fun updateUserProfile(country: String, region: String, countryFlag: String) {
        // Does nothing when the current user's info is not cached yet.
        val info = getCurrentUserInfo() ?: return
        info.country = country
        info.region = region
        info.flag = countryFlag
        info.attrSet.add(UserAttr.Country.attr)
        updateUserInfoCache(info)
    }

    override fun clearUserInfoCache() {
        // This clears the cache at once. Writes through updateUserInfoCache run in a coroutine and
        // may still land afterwards.
        userInfoCacheManager.value.cache.lruCache.evictAll()
    }

    override fun updateUserInfoCache(userInfo: UserInfo) {
        // The cache write is launched and not awaited, so a read right after this call can still
        // return the old entry.
        launch(coroutineContext) {
            userInfoCacheManager.value.cacheUserInfo(userInfo.uid, userInfo)
        }
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        userInfo.sanitizeUserName()
        updateUserInfoCache(userInfo)
    }

    override suspend fun reportPhoneModel(type: Int): Result2<Any> {
        val req = ReportUserPhoneModelReq(Build.MODEL, type)
        val result = getProfileDataSource().reportPhoneModel(req)
        // The success payload is discarded and replaced by a plain Any(), so callers learn only
        // whether the report succeeded.
        return when (result) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failed -> result
        }
    }

    /**
     * 查询用户信息
     */
    override suspend fun getUserInfoByGoodOrShortId(shortId: String): Result2<UserInfo> {
        // The short id is passed through unchanged, and the returned user's name is sanitized
        // before it is handed back.
        val result = getProfileDataSource().getUserInfoByGoodOrShortId(shortId)
        return when (result) {
            is Result2.Success -> {
                val userInfo = result.data.data ?: return Result2.Failed(CommonDataNullError())
                userInfo.sanitizeUserName()
                Result2.Success(userInfo)
            }

            is Result2.Failed -> {
                result
            }
        }
    }

    override suspend fun getUsersInfoBySids(
        sids: List<String>,
        infoAttrs: Set<UserAttr>?
    ): Result2<List<UserInfo>> {
        // A null infoAttrs is sent as null rather than as an empty list. Otherwise each attribute
        // is sent as its numeric attr value.
        val result = getProfileDataSource().getUserInfoListByShortId(sids, infoAttrs?.map { it.attr.toInt() })
        return when (result) {
            is Result2.Success -> {
                val userInfoList = result.data.data
                    ?: return Result2.Failed(CommonDataNullError())
                Result2.Success(userInfoList.map {
                    // Each list item wraps its user, so it is unwrapped here and its name is
                    // sanitized.
                    val userInfo = it.userInfo
                    userInfo.sanitizeUserName()
                    userInfo
                })
            }

            is Result2.Failed -> result
        }
    }

    override suspend fun getUserOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        val needRefreshUids = mutableListOf<Long>()
        val resultMap = mutableMapOf<Long, Boolean>()
        // Cached statuses are answered locally, and only the uids missing from the cache go to the
        // server in one batch. Example: for {1,2,3} with 2 cached as true, only [1,3] are
        // requested.
        uids.forEach { uid ->
            val status = userOnlineCache.value.get2(uid)
            if (status != null) {
                resultMap[uid] = status
            } else {
                needRefreshUids.add(uid)
            }
        }
        if (needRefreshUids.isEmpty()) {
            return resultMap
        }
        val result = getProfileDataSource().getOnlineStatus(needRefreshUids)
        // If the request fails, the uncached uids are left out of the returned map, and nothing is
        // written to the cache.
        if (result is Result2.Success) {
            val onlineUids = result.data.data ?: emptySet()
            // Only the uids that were actually queried get the server's answer
            needRefreshUids.forEach { uid ->
                val isOnline = onlineUids.contains(uid)
                resultMap[uid] = isOnline
                userOnlineCache.value.put2(uid, isOnline)
            }
        }
        return resultMap
    }

    /**
     * This reads only the cache and never makes a request, so any uid that is not cached is
     * reported as offline.
     */
    override fun getUsersOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        val resultMap = mutableMapOf<Long, Boolean>()
        uids.forEach { uid ->
            resultMap[uid] = userOnlineCache.value.get2(uid) ?: false
        }
        return resultMap
    }

    override fun pullUserNoteNameData() {
        // The local note names are published first so that listeners get data without waiting for
        // the network. The server list is then merged over them, persisted, and published a second
        // time.
        launch {
            val uid = getSelfUid()
            // The map is cleared so that entries left from a previous account do not survive a
            // switch of user.
            getUserNoteNameMap().clear()
            noteNameDao.getNoteNames(uid).forEach {
                getUserNoteNameMap()[it.peerUid] = it.noteName
            }
            notifyAllUserNoteNameChanged()
            val req = BatchGetUserRelationShipReq(RelationshipType.NOTE_NAME.type)
            val result = getProfileDataSource().getRelationShipInfoListByUid(req)
            if (result is Result2.Success) {
                // A null server list ends the refresh after the local data has already been
                // published.
                val relationShips = result.data.data ?: return@launch
                relationShips.forEach {
                    getUserNoteNameMap()[it.peerUid] = it.extraConfig.note
                    noteNameDao.insertNoteName(
                            NoteName(
                                    "${uid}_${it.peerUid}",
                                    it.extraConfig.note,
                                    uid,
                                    it.peerUid
                            )
                    )
                }
                notifyAllUserNoteNameChanged()
            }
        }
    }

    override suspend fun getUsersInfoByUid(
        uids: Set<Long>,
        forceFetchRemote: Boolean,
        fields: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>> {
        return withContext(coroutineContext) {
            com.lanlatix.weparty.profile.manager.getUsersInfoByUid(uids, forceFetchRemote, fields)
        }
    }

    override suspend fun checkEnableChangeRegion(): Boolean {
        // A stored denial is final here: it returns false without asking the server. A stored 1
        // does not skip the check, so the server is asked again.
        if (ProfileLocalService.enableChangeRegion == 2) {
            return false
        }
        val result = getProfileDataSource().checkUserChangeRegion()
        return when (result) {
            is Result2.Success -> {
                ProfileLocalService.enableChangeRegion = 1
                notifyEnableChangeRegionChanged()
                true
            }
            is Result2.Failed -> {
                // Only NO_PERMISSION changes the stored state. Other failures return false and
                // leave the flag as it was.
                if (result.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    ProfileLocalService.enableChangeRegion = 2
                    notifyEnableChangeRegionChanged()
                }
                false
            }
        }
    }

    override suspend fun userChangeRegion(countryCode: String): Result2<Boolean> {
        if (ProfileLocalService.enableChangeRegion == 2) {
            return Result2.Failed(DownloadError(serverCode = ServerCode.NO_PERMISSION.code))
        }
        val result = getProfileDataSource().userChangeRegion(countryCode)
        return when (result) {
            is Result2.Success -> {
                // A successful change does not touch enableChangeRegion.
                Result2.Success(true)
            }
            is Result2.Failed -> {
                if (result.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    ProfileLocalService.enableChangeRegion = 2
                    notifyEnableChangeRegionChanged()
                }
                result
            }
        }
    }

    override suspend fun getUserSelectTags(uid: Long): Result2<List<MatchTag>> {
        val rs = getProfileDataSource().getUserLabelConfig(uid)
        // The raw result is logged before it is checked, so failures are logged too.
        Logger.log("tag_profile_tags", "getUserAllTags", rs)
        return if (rs is Result2.Success) {
            val tagList = rs.data.data?.groups ?: return Result2.Failed(CommonDataNullError())
            val selfUid = ProfileModule.getSelfUid()
            // Stat events are reported only when the user's own tags are fetched: one event per
            // tag group, with the selected ids joined by commas. For example, [3, 7] gives "3,7".
            if (uid == selfUid) {
                tagList.forEach {
                    UserLabelStatEvent(UserLabelStatEvent.Action.INFO).apply {
                        userIdParam.set(selfUid)
                        typeParam.set(it.id)
                        labelsParam.set(it.selectedIds.joinToString(","))
                    }.report()
                }
            }
            // Every group is expanded into its MatchTag items, and the results are flattened into
            // one list.
            val result: List<MatchTag> = tagList.asSequence().flatMap { tag ->
                ProfileManagerGetUserSelectTags3().invoke(tag)
            }.toList()
            return Result2.Success(result)
        } else {
            rs as Result2.Failed
        }
    }

    override suspend fun getUsersInRoomStatus(uids: Set<Long>): Result2<Map<Long, Long>> {
        val result = getProfileDataSource().userInRoom(uids.toList(), 0)
        return if (result is Result2.Success) {
            val uid2Room = result.data.data?.uid2Room ?: return Result2.Failed(CommonDataNullError())
            // A user with a null room value is reported as 0L, so every uid in the server map gets
            // a non-null entry.
            Result2.Success(uid2Room.mapValues { it.value ?: 0L })
        } else {
            result as Result2.Failed
        }
    }

    override suspend fun updateUserNoteName(peerUid: Long, noteName: String): Result2<Any> {
        val req = UserRelationShipReq(RelationshipType.NOTE_NAME.type, noteName, peerUid)
        val result = getProfileDataSource().buildRelationShip(req)
        return when (result) {
            is Result2.Success -> {
                val uid = getSelfUid()
                getUserNoteNameMap()[peerUid] = noteName
                notifyUserNoteNameChanged(peerUid, noteName)
                withContext(Dispatcher.getThreadPoolDispatcher()) {
                    noteNameDao.insertNoteName(NoteName("${uid}_$peerUid", noteName, uid, peerUid))
                }
                result
            }
            is Result2.Failed -> result
        }
    }

    override suspend fun getRegionUserInfo(account: String?): Result2<RegionUserRes> {
        if (ProfileLocalService.enableChangeRegion == 2) {
            return Result2.Failed(DownloadError(serverCode = ServerCode.NO_PERMISSION.code))
        }
        val result = getProfileDataSource().getRegionUserInfo(account)
        when (result) {
            is Result2.Success -> {
                val res = result.data.data ?: return Result2.Failed(CommonDataNullError())
                // closeTime is in seconds and is turned into an absolute elapsedRealtime deadline
                // in milliseconds. For example, a closeTime of 30 at elapsed 1,000,000 gives
                // 1,030,000. The deadline only compares correctly against
                // SystemClock.elapsedRealtime, not wall-clock time.
                val closeWs = SystemClock.elapsedRealtime() + res.closeTime * 1000L
                res.closeTs = closeWs
                return Result2.Success(res)
            }
            is Result2.Failed -> {
                if (result.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    ProfileLocalService.enableChangeRegion = 2
                    notifyEnableChangeRegionChanged()
                }
                return result
            }
        }
    }

}
