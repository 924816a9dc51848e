/*
 * Bridges the room service's device controller to LiveData for the UI, and reports the user's mic
 * state to the server. The view model registers itself as a listener when constructed and
 * unregisters in onCleared. Each toggle callback posts its flag into one of the three LiveData
 * fields. Reporting runs in a coroutine and needs a nonzero user id and a room id.
 */
package com.lanlatix.weparty.room.device.viewmodel

import androidx.lifecycle.MutableLiveData
import app.room.api.RoomHttpApi
import app.room.core.MicMuteController
import app.room.listener2.RoomToggleListener
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.RoomUserMicStatusReq
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch

class RoomDeviceViewModel : BaseViewModel(), RoomToggleListener {
    val micStatusData = MutableLiveData<Boolean>()
    val speakerStatusData = MutableLiveData<Boolean>()
    val cameraStatusData = MutableLiveData<Boolean>()
    /**
     * Lazy, so the controller is fetched from the room service only on first use, which happens in
     * init.
     */
    private val deviceController = lazy {
        getRoomService().getDeviceController()
    }
    val roomHttpService = lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    fun getDeviceController(): MicMuteController<RoomToggleListener> {
        return deviceController.value
    }

    init {
        getDeviceController().addListener(this)
    }

    fun isDeviceActive(): Boolean {
        return getDeviceController().isMuteLocked()
    }

    override fun onLockChanged(isLocked: Boolean) {
        setLiveValue(speakerStatusData, isLocked, true)
    }

    override fun onCleared() {
        super.onCleared()
        getDeviceController().removeListener(this)
    }

    override fun onMuteChanged(isMute: Boolean) {
        setLiveValue(cameraStatusData, isMute, true)
    }

    fun reportRoomMicStatus() {
        obtainScope().launch {
            val myUserId = getRoomService().dependencies.userId
            // A user id of 0 counts as no logged-in user, so nothing is reported.
            if (myUserId == 0L) return@launch
            // 1 = mic open, 0 = mic muted
            var micStatus = if (!getDeviceController().isMicMuted()) {
                1
            } else {
                0
            }
            // Without a current room id the report is skipped.
            val roomId = getRoomService().roomState.roomId ?: return@launch
            roomHttpService.value.reportUserMicStatus(RoomUserMicStatusReq(roomId, micStatus))
        }
    }

    override fun onVisibilityChanged(isVisibility: Boolean) {
        setLiveValue(micStatusData, isVisibility, true)
    }
}
