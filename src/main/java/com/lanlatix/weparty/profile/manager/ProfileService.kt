/*
 * Declares the profile service contract: user info lookups by uid, short id or sids, online and
 * in-room status, note names, region changes and tag queries. It extends FrameListenerRegistry, so
 * callers register ProfileListener instances through it. Of the twelve suspend members, ten return
 * Result2; getUserOnlineStatus and checkEnableChangeRegion return plain values.
 */
package com.lanlatix.weparty.profile.manager

import app.common.base.Result2
import tag.MatchTag
import listener.ProfileListener
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.RegionUserRes

interface ProfileService : FrameListenerRegistry<ProfileListener> {
    fun getUserNoteName(uid: Long): String?

    fun getCurrentUserInfo(): UserInfo?

    fun getCurrentUid(): Long

    /** Drops the cached user infos (memory); the next reads go to the server. */
    fun clearUserInfoCache()

    fun getSelfUid(): Long

    fun getCachedUserInfo(userId: Long): UserInfo?

    /**
     * A null fields set is passed through as is; forceFetch asks to bypass any cached copy.
     */
    suspend fun getUserInfoByUid(userId: Long, forceFetch: Boolean, fields: Set<UserAttr>?): Result2<UserInfo>

    fun updateUserProfile(country: String, region: String, countryFlag: String)

    fun updateUserInfoCache(userInfo: UserInfo)

    fun updateUserInfo(userInfo: UserInfo)

    suspend fun reportPhoneModel(type: Int): Result2<Any>

    suspend fun getUserInfoByGoodOrShortId(shortId: String): Result2<UserInfo>

    suspend fun getUsersInfoBySids(sids: List<String>, infoAttrs: Set<UserAttr>?): Result2<List<UserInfo>>

    /**
     * Suspending form with the same Set-in, Map-out shape as getUsersOnlineStatus below; each
     * returned key is a Long and each value a Boolean.
     */
    suspend fun getUserOnlineStatus(uids: Set<Long>): Map<Long, Boolean>

    fun getUsersOnlineStatus(uids: Set<Long>): Map<Long, Boolean>

    fun pullUserNoteNameData()

    /**
     * Batch form of getUserInfoByUid; the result wraps a map from Long ids to UserInfo.
     */
    suspend fun getUsersInfoByUid(uids: Set<Long>, forceFetchRemote: Boolean, fields: Set<UserAttr>?): Result2<Map<Long, UserInfo>>

    suspend fun checkEnableChangeRegion(): Boolean

    suspend fun userChangeRegion(countryCode: String): Result2<Boolean>

    suspend fun getUserSelectTags(uid: Long): Result2<List<MatchTag>>

    /**
     * On success the map pairs each Long key with a Long value.
     */
    suspend fun getUsersInRoomStatus(uids: Set<Long>): Result2<Map<Long, Long>>

    suspend fun updateUserNoteName(peerUid: Long, noteName: String): Result2<Any>

    suspend fun getRegionUserInfo(account: String?): Result2<RegionUserRes>
}
