/*
 * Holds the UI state for a room's invite bell: the bell data, either pushed by
 * roomInvitedBellManager or fetched over HTTP, and whether the bell is switched on. The view model
 * adds itself as a manager listener when it is built and removes itself in onCleared, so pushed
 * data only arrives while it is alive. Every network call runs in viewModelScope and sends its
 * result to observers through gated live data. Both initInviteBellState and changeInvitedBellState
 * need a room id from RoomModule and do nothing without one.
 */
package com.lanlatix.weparty.room.invite.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.room.api.RoomHttpApi
import app.network.model.SocketResponse
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.invite.data.InviteBellStateEnum
import com.lanlatix.weparty.room.invite.manager.InviteBellView
import com.lanlatix.weparty.room.invite.manager.roomInvitedBellManager
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import applog.Logger
import room.notify.RoomConfirmJoinRequest
import room.notify.RoomInviteBellData
import app.room.model2.RoomConfigInfo
import app.room.model2.RoomConfigMsgReq
import toast.ToastUtils

class RoomInvitedBellViewModel : BaseViewModel(), InviteBellView {

    /*贵族邀请铃铛 数据*/
    private val _inviteBellData = DefaultGatedLiveData<RoomInviteBellData>()
    val inviteBellDataLive: DefaultGatedLiveData<RoomInviteBellData> = _inviteBellData

    /*处于邀请铃铛是否可加入的状态 数据*/
    private val _bellJoinedState = DefaultGatedLiveData<Boolean>()
    val bellJoinedStateLive: DefaultGatedLiveData<Boolean> = _bellJoinedState

    init {
        roomInvitedBellManager.addListener(this)
    }

    private val roomHttpService by lazy { App.instance.networkService.create(RoomHttpApi::class.java) }

    override fun showBell(data: RoomInviteBellData) {
        // This is the listener callback and also where loadInviteBellData sends its result, so
        // pushed and fetched data reach observers through the same live data.
        setLiveValue(_inviteBellData, data, true)
    }

    override fun onCleared() {
        super.onCleared()
        roomInvitedBellManager.removeListener(this)
    }

    fun sendConfirmJoinRoom() {
        val roomId = getRoomService().getRoomState().getRoomId() ?: return
        // A room id of zero is treated like a missing one, so no request is sent.
        if (roomId == 0L) return
        viewModelScope.launch {
            val confirmJoinRoomRequest = RoomConfirmJoinRequest(roomId)
            // The response is not checked, and nothing is published whether the call succeeds or
            // fails.
            roomHttpService.confirmJoinRoom(confirmJoinRoomRequest)
        }
    }

    fun loadInviteBellData() {
        viewModelScope.launch {
            val s = roomHttpService.getInviteInfo()
            if (s is Result2.Success<SocketResponse<RoomInviteBellData>>) {
                // Only a success with a non-null payload updates the bell; a failure or an empty
                // payload keeps the previous value.
                if (s.data.data != null) {
                    val room = s.data.data!!
                    showBell(room)
                }
            }
        }
    }


    /*切换房间贵族邀请铃铛状态 */
    fun changeInvitedBellState(wantJoined: Boolean) {
        val roomId = RoomModule.getRoomId()
        // With a null room id the whole block is skipped, so observers see no state change.
        roomId?.apply {
            viewModelScope.launch {
                val configType = GlobalConfigType.GLOBAL_INVITE_BELL.value
                val config = RoomConfigInfo(
                    configType, if (wantJoined)
                        InviteBellStateEnum.OPENED.value
                    else
                        InviteBellStateEnum.CLOSED.value
                )
                val data = RoomConfigMsgReq(roomId, config)
                val res = roomHttpService.setNewRaldeRexSwitch(data)
                if (res is Result2.Success<*>) {
                    setLiveValue(_bellJoinedState, wantJoined, true)
                } else if (res is Result2.Failed) {
                    ToastUtils.showError(res)
                    // On failure the opposite of the request is published, which moves an observer
                    // that already switched to wantJoined back again.
                    setLiveValue(_bellJoinedState, !wantJoined, true)
                }
            }
        }

    }

    /*初始化房间贵族邀请铃铛状态 */
    fun initInviteBellState() {
        val roomId = RoomModule.getRoomId()
        roomId?.apply {
            viewModelScope.launch {
                val operationModule = OperationModule
                val res = operationModule.fetchRewardsByIds(roomId, arrayListOf(GlobalConfigType.GLOBAL_INVITE_BELL.value))
                if (res is Result2.Success<Map<Int, List<String>>>) {
                    val map = res.data
                    val state = map[GlobalConfigType.GLOBAL_INVITE_BELL.value]?.firstOrNull()
                    // A missing value counts as on. Otherwise the bell is on only when the value
                    // matches OPENED, so an unknown value gives false.
                    val bellState = if (state == null) true else (InviteBellStateEnum.values().find { it.value == state } == InviteBellStateEnum.OPENED)
                    setLiveValue(_bellJoinedState, bellState, true)
                }
                // The result is logged every time, including failures, which publish nothing.
                Logger.log("tag_room_bell_invite", "initInviteBellState", res)
            }
        }
    }


}
