/*
 * Each request to change the mic mode, change the mic layout or pick a seat template runs as a
 * coroutine in viewModelScope and posts its outcome to one LiveData. Mode and layout requests are
 * compared with RoomModule's current pair, where first is the mode and second is the layout. Only
 * a request that differs from it reaches the setter inherited from BaseSeatsTemplateViewModel.
 */
package com.lanlatix.weparty.room.micseat.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.micseat.BaseSeatsTemplateViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.common.base.Result2

class RoomSeatViewModel : BaseSeatsTemplateViewModel() {

    /*0 模式已切换成功，1 切换失败*/
    val micModeResult = DefaultGatedLiveData<Pair<RoomMicMode, Int>>()

    /*true 布局已经切换*/
    val micLayoutResult = DefaultGatedLiveData<Pair<RoomMicMode, Boolean>>()

    /**
     * Stays unset until getMicTemplate runs in a CHAT or CLUB room.
     */
    val micSeatsTemplate = MutableLiveData<MicSeatsTemplate>()

    fun changeRoomMicMode(micMode: RoomMicMode) {
        viewModelScope.launch {
            // Asking for the mode already in use counts as success (0), and setRoomMicModeInner is
            // not called.
            if (micMode == RoomModule.getMicModePair()?.first) {
                setLiveValue(micModeResult, micMode to 0, false)
                return@launch
            }
            val result = setRoomMicModeInner(micMode)
            // Any result other than Result2.Success is posted as failure (1).
            if (result is Result2.Success) {
                setLiveValue(micModeResult, micMode to 0, false)
            } else {
                setLiveValue(micModeResult, micMode to 1, false)
            }
        }
    }

    fun changeRoomMicLayout(micLayout: RoomMicMode) {
        viewModelScope.launch {
            // Asking for the layout already in use posts nothing, so observers get no result for
            // it.
            if (micLayout == RoomModule.getMicModePair()?.second) {
                return@launch
            }
            // While GameModule reports any current game type, the layout change is refused and
            // posted as false without calling setRoomMicLayoutInner.
            GameModule.getCurrentGameType()?.let {
                setLiveValue(micLayoutResult, micLayout to false, false)
                return@launch
            }
            val result = setRoomMicLayoutInner(micLayout)
            if (result is Result2.Success) {
                setLiveValue(micLayoutResult, micLayout to true, false)
            } else {
                setLiveValue(micLayoutResult, micLayout to false, false)
            }
        }
    }

    fun getMicTemplate(roomId: Long) {
        viewModelScope.launch {
            // CHAT rooms get TeamPK only if fetchPkInfo succeeds and Default otherwise, CLUB rooms
            // always get Default, and any other room type posts nothing.
            when (getRoomService().getSeatController().getRoomType()) {
               RoomType.CHAT -> {
                   val result = PKModule.fetchPkInfo(roomId)
                   if (result is Result2.Success) {
                       setLiveValue(micSeatsTemplate, MicSeatsTemplate.TeamPK, true)
                   } else {
                       setLiveValue(micSeatsTemplate, MicSeatsTemplate.Default, true)
                   }
               }
                RoomType.CLUB -> {
                    setLiveValue(micSeatsTemplate, MicSeatsTemplate.Default, true)
                }
                else -> {}
           }
        }
    }

}
