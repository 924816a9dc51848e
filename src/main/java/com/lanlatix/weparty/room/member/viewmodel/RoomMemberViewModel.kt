/*
 * Connects the room's member controller to the room pages through LiveData. The view model
 * registers itself as the controller's member listener when it is built and unregisters in
 * onCleared. The listener callbacks publish joins, exits, role changes and kick reasons, and they
 * refresh the member count. Each request method starts a coroutine on viewModelScope and gives the
 * result to a LiveData when the call finishes, so the caller must observe what it gets back. The
 * admin add and delete calls go through the HTTP api, and every other member query goes through
 * memberController.
 */
package com.lanlatix.weparty.room.member.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.room.api.RoomHttpApi
import app.room.core.RoomMemberHandler
import app.room.listener2.MemberRoleListener
import app.room.model2.AddRoomAdminReq
import app.room.model2.DelRoomAdminReq
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Implements MemberRoleListener so the controller's member events arrive here for as long as the
 * view model lives.
 */
class RoomMemberViewModel : BaseViewModel(), MemberRoleListener {

    /** 用户进入 */
    val userEnteredLiveData: MutableLiveData<Long> = MutableLiveData()

    /** 用户退出 */
    val userExitedLiveData: MutableLiveData<Long> = MutableLiveData()

    /** 排行榜成员列表 */
    val rankBoardMembers: MutableLiveData<Any> = MutableLiveData()

    /** 用户角色变更 */
    val roleChangedLiveData: MutableLiveData<Pair<MemberRoomRole, MemberRoomRole>> = MutableLiveData()

    /** Self was removed from the room: the reason code (RoomKickOutReason values); the room page shows the tip. */
    val kickReasonLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Filled by getRoomMembers with whatever loadRoomMembers returns, unchanged, which is why its
     * type is Any.
     */
    val roomMembers: MutableLiveData<Any> = MutableLiveData()

    val pendingMembers: MutableLiveData<Any> = MutableLiveData()

    /** 在线人数: the joined room's member count, set on every member load, join and leave. */
    val memberCountLiveData: MutableLiveData<Long> = MutableLiveData()

    /** 在线成员列表 (loadMembers): the user infos of the room's members, in the server's order. */
    val membersData: MutableLiveData<Result2<List<UserInfo>>> = MutableLiveData()

    /**
     * The room header's member info: the owner (whom its follow button follows; null with no room)
     * and the online count.
     */
    val memberInfo: RoomMemberSummary
        get() = RoomMemberSummary(
            memberController.getOwnerUid().takeIf { it != 0L },
            memberController.getMemberCount().toLong()
        )

    /** 资料卡边框装扮 */
    val borderStyleLiveData: MutableLiveData<RoomMemberInfoCardDecor> = MutableLiveData()

    /** 资料卡背景图地址 */
    val backgroundLiveData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Resolved on first use. Because init calls addListener, that first use happens while the view
     * model is being built.
     */
    private val memberController: RoomMemberHandler<MemberRoleListener> by lazy {
        getRoomService().getMemberController()
    }

    /** The admin calls (room/addRoomAdmin, room/delRoomAdmin) act on the owner's room on the server. */
    private val roomHttpService = lazy { App.instance.networkService.create(RoomHttpApi::class.java) }

    /**
     * Registers this object with the controller. onCleared must remove it again, or the controller
     * keeps calling a cleared view model.
     */
    init {
        MutableLiveData<Any>()
        memberController.addListener(this)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///                                房管列表                                                    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 删除房管逻辑
     */
    fun delRoomAdmin(uid: Long): SingleEventLiveData<Result2<Any>> {
        // Each call gets its own LiveData, so a caller sees only the result of its own deletion.
        val liveData: SingleEventLiveData<Result2<Any>> = SingleEventLiveData()
        viewModelScope.launch {
            // Reading value here creates the HTTP service the first time an admin call runs.
            val result = roomHttpService.value.delRoomAdmin(DelRoomAdminReq(uid))
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * 获取自己是否是房管
     */
    fun isSelfAdmin(): Boolean {
        // Reads the current user's uid from ProfileModule and checks the role the controller holds
        // for it.
        return isAdmin(ProfileModule.getSelfUid())
    }

    fun getRoomMembers() {
        viewModelScope.launch {
            // Passes the load result on as it is, with no casting or filtering.
            val result = memberController.loadRoomMembers()
            bindLiveValue(roomMembers, result)
        }
    }

    /**
     * 在线成员列表: loads the member list from the server, then each member's info; the result goes
     * to membersData (a failed list load gives Failed, a member whose info can't be had is left out).
     */
    fun loadMembers() {
        viewModelScope.launch {
            // Anything that is not a list becomes null and is reported as Failed, and list
            // elements that are not Long are dropped. For example, [3L, "x", 7L] becomes [3, 7].
            val uids = (memberController.loadRoomMembers() as? List<*>)?.filterIsInstance<Long>()
            if (uids == null) {
                bindLiveValue(membersData, Result2.Failed(CommonDataNullError()))
                return@launch
            }
            // Posted before the user infos are fetched, so the count is updated even when that
            // fetch fails.
            setLiveValue(memberCountLiveData, memberController.getMemberCount().toLong(), isPost = true)
            // The fetch uses a set, so each uid is requested once. Mapping back over uids keeps
            // the server's order and any repeats. For example, with uids [3, 7, 3] and infos only
            // for 3, the result is [info3, info3].
            when (val infos = memberController.fetchUsersInfo(uids.toSet())) {
                is Result2.Success -> bindLiveValue(membersData, Result2.Success(uids.mapNotNull { infos.data[it] }))
                is Result2.Failed -> bindLiveValue(membersData, infos)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///                                排行榜列表                                                    ///
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取排行榜用户列表
     */
    fun getRankBoardRoomMembers() {
        viewModelScope.launch {
            // Uses refreshMembers rather than loadRoomMembers, and its result is published
            // unchanged.
            val result = memberController.refreshMembers()
            bindLiveValue(rankBoardMembers, result)
        }
    }

    /**
     * 是否是房管
     */
    fun isAdmin(uid: Long): Boolean {
        // True only for ADMIN. The owner gives false here, which is why hasManagePermission checks
        // the owner separately.
        return memberController.getMemberRole(uid) == MemberRoomRole.ADMIN
    }

    override fun onCleared() {
        super.onCleared()
        memberController.removeListener(this)
    }

    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        // Unlike the other listener callbacks, this one is set with isPost = false.
        setLiveValue(roleChangedLiveData, Pair(before, after), isPost = false)
    }

    /**
     * 获取房主信息
     */
    fun getRoomOwnerInfo(): SingleEventLiveData<Result2<UserInfo>> {
        val liveData: SingleEventLiveData<Result2<UserInfo>> = SingleEventLiveData()
        viewModelScope.launch {
            val roomId = memberController.getCurrentRoomId()
            // The room id is only checked for null. The request itself is made with the owner uid.
            if (roomId == null) {
                val error = Result2.Failed(CommonDataNullError())
                bindLiveValue(liveData, error)
            } else {
                val result = memberController.fetchUserInfo(memberController.getOwnerUid())
                bindLiveValue(liveData, result)
            }
        }
        return liveData
    }

    /**
     * 获取房间成员列表
     */
    fun getRoomMemberList(): SingleEventLiveData<List<UserInfo>> {
        val liveData: SingleEventLiveData<List<UserInfo>> = SingleEventLiveData()
        viewModelScope.launch {
            // Each uid is queried in turn. A result that is not a Success, or whose data is not a
            // UserInfo, is left out, and a load result that is not a list gives an empty list.
            val result: Result2<List<UserInfo>> = Result2.Success((memberController.loadRoomMembers() as? List<*>).orEmpty().mapNotNull { uid -> (memberController.queryMemberInfo(uid as Long) as? Result2.Success<*>)?.data as? UserInfo })
            when (result) {
                is Result2.Success -> bindLiveValue(liveData, result.data)
                else -> bindLiveValue(liveData, emptyList<UserInfo>())
            }
        }
        return liveData
    }

    fun getRoomMembersInfo(uidSet: Set<Long>): SingleEventLiveData<Result2<Map<Long, UserInfo>>> {
        val liveData: SingleEventLiveData<Result2<Map<Long, UserInfo>>> = SingleEventLiveData()
        viewModelScope.launch {
            // The set goes to the controller unchanged, and its result, success or failure, is
            // published.
            val result = memberController.fetchUsersInfo(uidSet)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * - 用户加入
     */
    override fun onUserEntered(uid: Long) {
        // Posts the new uid first, then reads the count again from the controller, which already
        // includes the new member.
        setLiveValue(userEnteredLiveData, uid, isPost = true)
        setLiveValue(memberCountLiveData, memberController.getMemberCount().toLong(), isPost = true)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///                                Owner处理信息                                               ///
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 添加房管
     */
    fun addRoomAdmins(uidList: ArrayList<Long>): SingleEventLiveData<List<Long>> {
        val liveData: SingleEventLiveData<List<Long>> = SingleEventLiveData()
        // Created once per call and filled only by the coroutine below.
        val resultList = arrayListOf<Long>()
        viewModelScope.launch {
            // The flow works through the uids one at a time, and each addRoomAdmin call finishes
            // before the next one starts. For example, with [1, 2, 3] where 2 fails, the result is
            // [1, 3].
            uidList.asFlow()
                .map {
                    val result = roomHttpService.value.addRoomAdmin(AddRoomAdminReq(it))
                    if (result is Result2.Success) {
                        it
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .toCollection(resultList)
            // Published only after every request has finished. If all of them fail, or the input
            // is empty, the list is empty.
            bindLiveValue(liveData, resultList)
        }
        return liveData
    }

    /**
     * 获取自己是否是房主
     */
    fun isSelfOwner(): Boolean {
        return isOwner(ProfileModule.getSelfUid())
    }

    /**
     * 是否有管理权限: the joined room's owner or one of its admins.
     */
    fun hasManagePermission(): Boolean {
        // The owner check runs first, so the admin lookup happens only for users who are not the
        // owner.
        return isSelfOwner() || isSelfAdmin()
    }

    fun isOwner(uid: Long): Boolean {
        // True only for the OWNER role of the room the controller currently holds.
        return memberController.getMemberRole(uid) == MemberRoomRole.OWNER
    }

    /**
     * 获取用户信息
     */
    fun getRoomMemberInfo(uid: Long): SingleEventLiveData<Result2<UserInfo>> {
        val liveData: SingleEventLiveData<Result2<UserInfo>> = SingleEventLiveData()
        viewModelScope.launch {
            // A single member's info, published as the controller's Result2 with no changes.
            val result = memberController.queryMemberInfo(uid)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * Unlike the other requests, this returns a plain MutableLiveData rather than a
     * SingleEventLiveData.
     */
    fun kickOutRoom(uid: Long): MutableLiveData<Result2<Any>> {
        val liveData: MutableLiveData<Result2<Any>> = MutableLiveData()
        viewModelScope.launch {
            val result = memberController.kickMember(uid)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * The joined room's member roles (getMemberRole(uid)).
     */
    fun memberRoomInfo(): RoomMemberHandler<MemberRoleListener> = memberController

    /**
     * 资料卡装扮: the card's border (its url and scale) and its background image (the decor's
     * sub resource).
     */
    fun updateInfoCardDecor(decor: RoomMemberInfoCardDecor) {
        // The border and the background are both set from the same decor, so one call updates the
        // whole card.
        setLiveValue(borderStyleLiveData, decor, isPost = false)
        setLiveValue(backgroundLiveData, decor.subResourceUrl, isPost = false)
    }

    /**
     * - 自己被踢出房间: the room page shows the kick tip for the reason.
     */
    override fun onKickOutRoom(roomId: Long, kickReason: Long) {
        // The roomId is not used. Only the reason is posted for the room page.
        setLiveValue(kickReasonLiveData, kickReason, isPost = true)
    }

    /**
     * - 用户离开
     */
    override fun onUserExited(uid: Long) {
        // Mirrors onUserEntered: the uid is posted first, then the count is re-read, which no
        // longer includes the member who left.
        setLiveValue(userExitedLiveData, uid, isPost = true)
        setLiveValue(memberCountLiveData, memberController.getMemberCount().toLong(), isPost = true)
    }
}

/**
 * The joined room's owner uid (null with no room) and how many users are in it.
 */
class RoomMemberSummary(val userId: Long?, val memberCount: Long)
