package app.room.core

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import app.common.base.Result2
import app.room.listener2.MemberRoleListener

/**
 * 成员事件扩展
 */
interface RoomMemberHandler<L : MemberRoleListener> : RoomStateListener<L> {
    /**
     * Null when the user is not in any room.
     */
    fun getCurrentRoomId(): Long?
    fun isUserInRoom(uid: Long): Boolean
    /**
     * How many users are in the joined room now (0 with no room).
     */
    fun getMemberCount(): Int
    fun getMemberRole(uid: Long): MemberRoomRole
    fun getOwnerUid(): Long
    /**
     * Takes both roles, so handlers can react to the specific transition rather than only the
     * final role.
     */
    fun onRoleChanged(oldRole: MemberRoomRole, newRole: MemberRoomRole)
    suspend fun loadRoomMembers(): Any?
    suspend fun refreshMembers(): Any?
    suspend fun queryMemberInfo(uid: Long): Result2<Any>
    suspend fun muteMember(uid: Long): Result2<Unit>
    suspend fun kickMember(uid: Long): Result2<Unit>
    suspend fun inviteMember(uid: Long): Result2<Unit>
    fun onUserJoin(user: UserInfo)
    /**
     * Keeps a user info seen in the room without counting the user as joined.
     */
    fun cacheUserInfo(user: UserInfo)
    /**
     * The Boolean result tells whether the members were removed. An empty set gives nothing to
     * remove.
     */
    suspend fun removeMembers(uids: Set<Long>): Result2<Boolean>
    suspend fun fetchUserInfo(uid: Long): Result2<Any>
    /**
     * The user infos of the given users, by uid: those seen in the room from the cache, the others
     * from the profile service; a user whose info can't be had is left out.
     */
    suspend fun fetchUsersInfo(uids: Set<Long>): Result2<Map<Long, UserInfo>>
}
