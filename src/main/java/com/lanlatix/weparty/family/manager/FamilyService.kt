/*
 * Suspending operations that create, edit, join, leave and administer a family, each returning its
 * outcome wrapped in Result2, plus synchronous lookups of the current user's family. The interface
 * also serves as a listener registry typed on FamilyObserver, so implementations can report state
 * changes to registered observers.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import app.common.base.Result2
import app.family.model.FamilyMemberListRes
import app.family.model.RelationShipRoomInfo

interface FamilyService : FrameListenerRegistry<FamilyObserver> {

    suspend fun applyToFamily(familyUid: String, name: String, avatar: String, description: String, joinMode: FamilyJoinMode, room: Int): Result2<FamilyInfo>

    suspend fun updateFamily(name: String?, avatar: String?, description: String?, joinMode: FamilyJoinMode?, room: Int?, invite: String?, announcement: AnnouncementInfo?): Result2<FamilyInfo>

    suspend fun fetchFamilyInfo(familyId: Long, uid: Long?): Result2<FamilyInfo>

    /**
     * Member ids are passed as Int, while family ids are Long, and the signature accepts a null
     * list.
     */
    suspend fun setManagers(familyId: Long, members: List<Int>?): Result2<FamilyInfo>

    suspend fun leaveFamily(familyId: Long): Result2<Any>

    suspend fun dissolveFamily(familyId: Long): Result2<FamilyMemberListRes>

    suspend fun updateJoinSettings(autoApply: Boolean, allowInvite: Boolean, autoJoinChannel: Boolean): Result2<RelationShipRoomInfo>

    /**
     * Paged fetch, where offset and limit select a window of members, and the result is typed only
     * as Any.
     */
    suspend fun fetchMemberList(familyId: Long, offset: Long, limit: Long): Result2<Any>

    suspend fun removeMembers(familyId: Long, members: List<Int>?): Result2<FamilyInfo>

    suspend fun review(uid: Int, op: FamilyReviewOp): Result2<Any>

    suspend fun fetchUnHandledApplyNum(): Result2<Int>

    fun isMyFamily(familyId: Long): Boolean

    fun isFamilyMember(uid: Long): Boolean

    fun getMyFamilyInfo(): FamilyInfo?

    fun getMyFamilyId(): Long
}
