package com.lanlatix.weparty.profile.manager

import app.common.base.Result2
import match.MatchTag
import listener.ProfileListener
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Profile operations; listeners are registered through the frame registry. Suspend calls report
 * failure through Result2 instead of throwing.
 */
interface ProfileService : FrameListenerRegistry<ProfileListener> {
    fun cacheUserInfo(userInfo: UserInfo)

    fun getCacheExpireTime(): Long

    fun getCachedUserInfo(uid: Long): UserInfo?

    fun getCurrentUid(): Long

    fun getCurrentUserInfo(): UserInfo?

    fun getUserNoteName(uid: Long): String?

    fun getUsersOnlineStatus(uids: Set<Long>): Map<Long, Boolean>

    fun updateUserInfoCache(userInfo: UserInfo)

    fun updateUserProfile(nickname: String, avatar: String, signature: String)

    /**
     * A null attrs set is passed through as is; forceRefresh asks to bypass any cached copy.
     */
    suspend fun fetchUserInfo(uid: Long, forceRefresh: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo?>

    /**
     * The result map is keyed by uid, so a uid with no returned user has no entry.
     */
    suspend fun getUserInfoMap(uids: Set<Long>, forceRefresh: Boolean, attrs: Set<UserAttr>?): Result2<Map<Long, UserInfo>>

    suspend fun getUserLevels(uids: Set<Long>): Result2<Map<Long, Long>>

    /**
     * Takes the id as a nullable string, unlike the Long uids used by the local note lookup.
     */
    suspend fun getUserNoteNameRemote(id: String?): Result2<String?>

    suspend fun getUserTags(uid: Long): Result2<List<MatchTag>>

    suspend fun loadUserInfoList(userIds: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>>

    suspend fun loadUserListByType(type: Int): Result2<List<UserInfo>>

    suspend fun refreshCurrentUserInfo(): Result2<UserInfo?>

    suspend fun refreshUserInfos(uids: Set<Long>): Result2<List<UserInfo>>

    suspend fun searchUserByAccount(account: String): Result2<UserInfo?>

    suspend fun updateUserNoteName(uid: Long, note: String): Result2<Boolean>

    suspend fun userChangeRegion(region: String): Result2<UserInfo?>

    /**
     * Drops cached profiles, so later reads must fetch again.
     */
    fun clearUserInfoCache()
}
