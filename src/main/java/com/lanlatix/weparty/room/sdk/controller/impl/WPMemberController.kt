package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import app.common.base.Result2
import app.network.response.ApiResponse
import app.room.FlowStateInfo
import app.room.api.RoomHttpApi
import app.room.core.BaseRoomStateListener
import app.room.core.RoomMemberHandler
import app.room.listener2.MemberRoleListener
import app.room.model2.KickOutRoomNotify
import app.room.model2.KickOutRoomReq
import applog.Logger
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * The members of the joined room: who is in it (the server's member list, then joins and leaves as
 * they come), each one's role (owner and admins from the room info) and the user infos seen with
 * them.
 */
class WPMemberController(private val ctx: ApiResponse, serialHandler: Handler) :
    BaseRoomStateListener<MemberRoleListener>(ctx, serialHandler), RoomMemberHandler<MemberRoleListener> {

    private val members = LinkedHashSet<Long>()
    private val userInfos = ConcurrentHashMap<Long, UserInfo>()
    private var memberSeqId = 0L

    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    private val joinController get() = ctx.roomService.getJoinController()

    override fun getCurrentRoomId(): Long? = joinController.getCurrentChannelId()

    override fun isUserInRoom(uid: Long): Boolean = synchronized(members) { uid in members }

    override fun getMemberCount(): Int = synchronized(members) { members.size }

    /**
     * OWNER for the room's owner, ADMIN for its admins, AUDIENCE for anyone else while a room is
     * joined, UNKNOWN with no room.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        val info = joinController.getJoinedRoomInfo() ?: return MemberRoomRole.UNKNOWN
        return when {
            info.ownerUid == uid -> MemberRoomRole.OWNER
            info.adminList?.contains(uid) == true -> MemberRoomRole.ADMIN
            else -> MemberRoomRole.AUDIENCE
        }
    }

    override fun getOwnerUid(): Long = joinController.getJoinedRoomInfo()?.ownerUid ?: 0L

    override fun onRoleChanged(oldRole: MemberRoomRole, newRole: MemberRoomRole) {
        listeners.dispatch { it.onMemberRoleChanged(oldRole, newRole) }
    }

    /**
     * The server's member list of the joined room replaces the one held.
     */
    override suspend fun loadRoomMembers(): Any? {
        val roomId = getCurrentRoomId() ?: return null
        val result = roomHttpService.getRoomMembers(roomId, ++memberSeqId)
        Logger.d(TAG, "loadRoomMembers, roomId:$roomId", result)
        if (result is Result2.Success && getCurrentRoomId() == roomId) {
            val list = result.data.data?.members ?: return null
            synchronized(members) {
                members.clear()
                members.addAll(list)
            }
            return list
        }
        return null
    }

    override suspend fun refreshMembers(): Any? = loadRoomMembers()

    override suspend fun queryMemberInfo(uid: Long): Result2<Any> {
        userInfos[uid]?.let { return Result2.Success(it) }
        return fetchUserInfo(uid)
    }

    /**
     * Mutes the member's seat (the mic operation on the seat the member holds).
     */
    override suspend fun muteMember(uid: Long): Result2<Unit> {
        return micOperate(MicOperate.MIC_MUTE, uid)
    }

    override suspend fun kickMember(uid: Long): Result2<Unit> {
        val roomId = getCurrentRoomId() ?: return Result2.Failed(RoomNoJoinedError())
        val result = roomHttpService.kickUser(KickOutRoomReq(roomId, uid))
        Logger.d(TAG, "kickMember, roomId:$roomId, uid:$uid", result)
        return when (result) {
            is Result2.Success -> {
                removeMembers(setOf(uid))
                Result2.Success(Unit)
            }
            is Result2.Failed -> result
        }
    }

    /**
     * Invites the member up to a free seat.
     */
    override suspend fun inviteMember(uid: Long): Result2<Unit> {
        return micOperate(MicOperate.MIC_INVITE, uid)
    }

    private suspend fun micOperate(operate: MicOperate, uid: Long): Result2<Unit> {
        val seatController = ctx.roomService.getSeatController()
        val index = when (operate) {
            MicOperate.MIC_INVITE -> seatController.getCurrentMicIndex() ?: MicIndex.MIC_OFF
            else -> seatController.findUserMicIndex(uid)
        }
        return when (val result = seatController.applyMicOperate(operate, index, uid)) {
            is Result2.Success -> Result2.Success(Unit)
            is Result2.Failed -> result
        }
    }

    override fun onUserJoin(user: UserInfo) {
        cacheUserInfo(user)
        val added = synchronized(members) { members.add(user.uid) }
        if (added) {
            listeners.dispatch { it.onUserEntered(user.uid) }
        }
    }

    override suspend fun removeMembers(uids: Set<Long>): Result2<Boolean> {
        if (uids.isEmpty()) return Result2.Success(false)
        val removed = synchronized(members) { uids.filter { members.remove(it) } }
        removed.forEach { uid -> listeners.dispatch { it.onUserExited(uid) } }
        return Result2.Success(removed.isNotEmpty())
    }

    override suspend fun fetchUsersInfo(uids: Set<Long>): Result2<Map<Long, UserInfo>> {
        val infos = LinkedHashMap<Long, UserInfo>()
        uids.forEach { uid ->
            ((queryMemberInfo(uid) as? Result2.Success<*>)?.data as? UserInfo)?.let { infos[uid] = it }
        }
        return Result2.Success(infos)
    }

    override suspend fun fetchUserInfo(uid: Long): Result2<Any> {
        return when (val result = ProfileModule.fetchUserInfo(uid)) {
            is Result2.Success -> {
                cacheUserInfo(result.data)
                result
            }
            is Result2.Failed -> result
        }
    }

    /**
     * Keeps a user info seen in the room (seat updates carry them) and hands it to the profile cache.
     */
    override fun cacheUserInfo(user: UserInfo) {
        userInfos[user.uid] = user
        ProfileModule.cacheUserInfo(user)
    }

    /** The server took the user out of the joined room (it tells only the user it kicked). */
    private val kickOutNotify = object : Sendable<KickOutRoomNotify> {
        override fun getTag(): String = "ROOM_KICK_OUT_NOTIFY"

        override fun offer(data: KickOutRoomNotify?): Boolean = data != null && data.roomId == getCurrentRoomId()

        override fun onNotify(data: KickOutRoomNotify) {
            listeners.dispatch { it.onKickOutRoom(data.roomId, data.kickReason) }
        }
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        super.onRoomIn(flowStateInfo)
        synchronized(members) { members.add(ctx.dependencies.userId) }
        App.instance.networkService.addListener(kickOutNotify)
        launch { loadRoomMembers() }
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        super.onRoomLeave(flowStateInfo)
        App.instance.networkService.removeListener(kickOutNotify)
        synchronized(members) { members.clear() }
        userInfos.clear()
    }
}

private const val TAG = "tag_room_member"
