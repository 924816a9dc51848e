/*
 * Changes a joined room's attributes: its password, lock, welcome text and config values. Each
 * method launches a coroutine in viewModelScope and posts its Rlt result, success or failure, into
 * the LiveData the caller passes in via bindLiveValue. Password and unlock first resolve the
 * joined room id, then send a RoomUpdateReq through the attribute controller. Welcome text goes to
 * the HTTP API with a caller-supplied room id.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2 as Rlt
import app.room.api.RoomHttpApi
import app.network.model.SocketResponse
import room.notify.RoomMicSeatSVipEffectConfig
import app.room.model2.RoomConfigInfo
import app.room.model2.RoomConfigMsgReq
import app.room.model2.RoomUpdateReq
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigType
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class RoomAttrViewModel : BaseViewModel() {
    /**
     * The HTTP service is resolved on first access; only setWelcomeMsg reads it.
     */
    private val roomHttpServiceLazy = lazy {
        val httpService: RoomHttpApi by getAppServiceLazy()
        httpService
    }

    fun setRoomPassword(liveData: MutableLiveData<Rlt<SocketResponse<Any?>>>, password: String) {
        viewModelScope.launch {
            // Without a joined room the failure itself is delivered
            val roomId = when (val result = getJoinController().getJoinRoomId()) {
                is Rlt.Failed -> {
                    bindLiveValue(liveData, result)
                    return@launch
                }
                is Rlt.Success -> result.data
            }
            val req = RoomUpdateReq(roomId, pwd = password)
            // Only reached with a valid room id, so each call binds exactly one value.
            bindLiveValue(liveData, getAttrController().handleMicRequest(req))
        }
    }

    fun setWelcomeMsg(roomId: Long, msg: String, liveData: SingleEventLiveData<Rlt<SocketResponse<Any?>>>) {
        viewModelScope.launch {
            // The text is sent as a config entry keyed by GLOBAL_ROOM_WELCOME_MSG, unlike password
            // changes, which use RoomUpdateReq.
            val result =  roomHttpServiceLazy.value.setRoomWelcomeText(RoomConfigMsgReq(roomId,
                RoomConfigInfo(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value,msg)
            ))
            // setRoomPair runs only after the server accepts the text; a failed result is still
            // bound below.
            if (result is Rlt.Success)
                setRoomPair(roomId,msg)
            bindLiveValue(liveData,result)
        }
    }


    fun unlockRoom(liveData: MutableLiveData<Rlt<SocketResponse<Any?>>>) {
        viewModelScope.launch {
            val roomId = when (val result = getJoinController().getJoinRoomId()) {
                is Rlt.Failed -> {
                    bindLiveValue(liveData, result)
                    return@launch
                }
                is Rlt.Success -> result.data
            }

            // An empty password removes the room lock
            val req = RoomUpdateReq(roomId, pwd = "")
            bindLiveValue(liveData, getAttrController().handleMicRequest(req))
        }
    }

    fun updateRoomConfig(liveData: MutableLiveData<Rlt<Any>>, configType: Int, configValue: String) {
        viewModelScope.launch {
            // No room id is resolved here; the controller receives only the type and value, and
            // its result is bound unchanged.
            val result = getAttrController().sendRoomMessage(configType, configValue)
            bindLiveValue(liveData, result)
        }
    }

    /**
     * Subclassing keeps the generic type RoomMicSeatSVipEffectConfig available at runtime for
     * Gson.
     */
    class RoomAttrTypeToken : TypeToken<RoomMicSeatSVipEffectConfig>()
}
