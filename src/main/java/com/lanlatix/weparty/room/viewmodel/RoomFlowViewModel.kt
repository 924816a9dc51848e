/*
 * Relays room state changes from the join controller to observers and lets callers leave a room.
 * The view model registers as a listener when it is built and unregisters in onCleared, so the
 * controller holds it only while it is alive.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo
import app.room.core.RoomChannelCallback
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.room.listener2.RoomStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoomFlowViewModel : BaseViewModel(), RoomStateListener {

    val joinController: RoomChannelCallback<RoomStateListener> by lazy {
        getRoomService().getJoinController()
    }

    val stateLiveData = MutableLiveData<Triple<RoomState, RoomState ,FlowStateInfo>>()

    /**
     * This is the first use of the lazy joinController, so the room service is reached while the
     * view model is being built.
     */
    init {
        joinController.addListener(this)
    }

    fun tryLeaveRoom(reason: LeaveRoomReason) {
        // The coroutine runs in a new scope rather than one tied to this view model, so clearing
        // the view model does not cancel an ongoing leave.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            joinController.leaveRoom(reason = reason, switchRoom = false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        joinController.removeListener(this)
    }

    override fun onRoomStateChanged(fromState: RoomState,toState: RoomState,flowStateInfo: FlowStateInfo) {
        // Each transition is packed as (from, to, info), in that order, for observers of
        // stateLiveData.
        setLiveValue(stateLiveData, Triple(fromState,toState,flowStateInfo), false)
    }

}
