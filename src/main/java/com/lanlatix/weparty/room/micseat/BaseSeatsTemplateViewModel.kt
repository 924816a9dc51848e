/*
 * Base view model for mic-seat template screens, relaying a mic-seat controller and the room HTTP
 * API into LiveData that the UI observes. When it is constructed it registers itself as the
 * controller's RoomMicListener and registers an intimacy listener with CoupleModule. onCleared
 * removes both listeners. Controller callbacks are copied straight into the LiveData fields. Each
 * request method returns a new SingleEventLiveData, which a coroutine in viewModelScope fills when
 * the call finishes.
 */
package com.lanlatix.weparty.room.micseat

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.room.error.mapError
import androidx.lifecycle.viewModelScope
import app.family.listener.CpRoomListener
import kotlinx.coroutines.launch
import app.common.base.DownloadError
import app.common.base.Result2
import app.room.api.RoomHttpApi
import app.room.core.MicSeatController
import app.room.core.RoomChannelCallback
import app.room.listener2.RoomMicListener
import app.room.listener2.RoomStateListener
import app.room.model2.GetVipMicConfigInfoRes
import app.room.model2.UpdateVipMicConfigReq
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult
import room.notify.MicSeatsInfoRes
import app.network.model.SocketResponse

/** 麦位模板数据处理的基类
 */

abstract class BaseSeatsTemplateViewModel : BaseViewModel(), RoomMicListener {

    /**
     *  麦位处理结果 监听
     */
    val resultLiveData = DefaultGatedLiveData<MicSeatOpResult>()

    /**
     *  所有麦位成员数据
     */
    val micSeatsInfoLiveData = MutableLiveData<Map<Int, MicSeatInfo>>()

    /**
     *  自己麦位数据
     */
    val micSeatLiveData = MutableLiveData<MicSeatInfo?>()

    /**
     *  麦位被踢下麦原因
     */
    val kickReasonLiveData = DefaultGatedLiveData<MicKickReason?>()

    /**
     *  自己当前麦位
     */
    val micIndexLiveData = DefaultGatedLiveData<MicIndex>()

    /**
     *  说话成员列表，成员音量变化等
     */
    val micSeatsChangedLiveData = DefaultGatedLiveData<List<MemberSpeaking>>()

    /**
     *  大小麦开关
     */
    val vipMicFlagsLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     *  first 麦位模式
     *  second 麦位布局
     */
    val roomMicModeLiveData = MutableLiveData<Pair<RoomMicMode, RoomMicMode>>()

    /**
     *  情侣亲密度
     */
    val coupleIntimacyLiveData = DefaultGatedLiveData<IntimacyOnMicNotify>()

    /**
     *  好友亲密度
     */
    val friendIntimacyLiveData = DefaultGatedLiveData<IntimacyOnMicNotify>()


    /**
     * Created lazily, so the HTTP API object is only built when the first VIP-config or mic-mode
     * request runs.
     */
    private val roomHttpService: Lazy<RoomHttpApi> = lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    /**
     *  mic service
     */
    private val seatController: Lazy<MicSeatController<RoomMicListener>> = lazy {
        // Although this is lazy, the init block calls getSeatController(), so the controller is
        // resolved when the view model is constructed.
        getRoomService().getSeatController()
    }

    /**
     *  room service controller
     */
    private val joinController: Lazy<RoomChannelCallback<RoomStateListener>> = lazy {
        // Only read when a mic mode or layout is set, to look up the current room id.
        getRoomService().getJoinController()
    }

     /**
      * Only onCpChanged does anything here. Couple notifications go to coupleIntimacyLiveData and
      * friend notifications go to friendIntimacyLiveData. Any other coupleType is dropped. The
      * update is launched in viewModelScope, which runs it on the main dispatcher.
      */
     private val intimacyListener = object : CpRoomListener {
        override fun onCpRoomStatus(status: Int, cpTime: Long) {}
        override fun onCpChanged(notify: IntimacyOnMicNotify) {
            viewModelScope.launch {
                if (notify.coupleType == CoupleType.Couple.type){
                    coupleIntimacyLiveData.setLiveValue(notify, true)
                }else if (notify.coupleType == CoupleType.Friend.type){
                    friendIntimacyLiveData.setLiveValue(notify, true)
                }
            }
        }
        override fun onCpRoomInfoLoaded(cpRoomInfo: CpRoomInfo?) {}
        override fun onCpRoomAction(roomId: Int, cpUid: Long) {}
    }

    fun getSeatController(): MicSeatController<RoomMicListener> = seatController.value
    /**
     * The init block must stay below the intimacyListener declaration, because property
     * initializers and init blocks run top to bottom. If it moved above, a null listener would be
     * registered.
     */
    init {
        getSeatController().addListener(this)
        CoupleModule.addListener(intimacyListener)
    }
    /**
     *  获取需要的麦位信息
     */
    fun getSeatByIndex(index: MicIndex) : MicSeatInfo {
        return getSeatController().getMicSeat(index)
    }
    override fun onRoomTypeChanged(roomType: RoomType) {}

    override fun onMicIndexChanged(micIndex: MicIndex) {
        micIndexLiveData.setLiveValue(micIndex, true)
    }

    /**
     * First resolves the room id and returns a Failed result unchanged. A room id of 0 fails
     * without any HTTP call. On success it forces a seat-state refresh that includes decor data,
     * and returns Success(true) whatever that refresh returns. The body and endpoint are the same
     * as in setRoomMicModeInner.
     */
    suspend fun setRoomMicLayoutInner(micMode: RoomMicMode) : Result2<*> {
        val roomId = when (val roomIdResult = joinController.value.getRoomIdFlow()) {
            is Result2.Success -> {
                roomIdResult.data
            }
            is Result2.Failed -> {
                return roomIdResult
            }
        }
        return if (roomId == 0L) {
            Result2.Failed(DownloadError("roomId is 0"))
        } else {
            val roomRes = roomHttpService.value.setRoomMicMode(RoomMicModeInfo(roomId,micMode.modeId))
            when (roomRes) {
                is Result2.Success -> {
                    getSeatController().updateMicState(withDecor = true, force = true)
                    Result2.Success(true)
                }
                is Result2.Failed -> {
                    // Maps the HTTP error through mapError before handing it back, so callers
                    // receive the room-level error type.
                    Result2.Failed(roomRes.error.mapError())
                }
            }

        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        getSeatController().removeListener(this)
        CoupleModule.removeListener(intimacyListener)
    }

    /**
     *  更新大小麦 开关
     */
    fun updateVipMicConfig(status: Int, type: Int): SingleEventLiveData<Result2<Any>> {
        // The LiveData is returned empty right away, and its value is bound only when the request
        // finishes. Callers must observe it instead of reading it directly.
        return SingleEventLiveData<Result2<Any>>().apply {
            viewModelScope.launch {
                when (val req = roomHttpService.value.updateVipMicConfigInfo(UpdateVipMicConfigReq(status, type))) {
                    is Result2.Failed -> bindLiveValue(this@apply, Result2.Failed(req.error.mapError()))
                    is Result2.Success -> {
                        // Local flags change only after the server accepts the request. status 1
                        // makes the first flag true, and type 2 makes the second flag true. For
                        // example, status=1 with type=3 gives (true, false).
                        vipMicFlagsLiveData.setLiveValue(Pair(status == 1, type == 2), true)
                        bindLiveValue(this@apply, Result2.Success(true))
                    }
                }
            }
        }
    }

    override fun onMicStatusChanged(bigMicSwitch: Boolean, smallMicSwitch: Boolean) {
       // Flags pushed by the server overwrite any locally set pair, in the same (big, small)
       // order.
       vipMicFlagsLiveData.setLiveValue(Pair(bigMicSwitch, smallMicSwitch), true)
    }

    fun getMicSeatsInfo(reqDecorInfo: Boolean): SingleEventLiveData<Result2<Map<Int, MicSeatInfo>>> {
        return SingleEventLiveData<Result2<Map<Int, MicSeatInfo>>>().apply {
            viewModelScope.launch {
                // Always forces a refresh. reqDecorInfo decides only whether decor data is
                // requested.
                when (val req = getSeatController().updateMicState(withDecor = reqDecorInfo, force = true)) {
                    is Result2.Failed -> {
                        bindLiveValue(this@apply, req)
                    }
                    is Result2.Success -> {
                        // The success payload is unwrapped through SocketResponse, then
                        // MicSeatsInfoRes, then micInfo.micInfos. A failed cast or a null at any
                        // step becomes Failed(DownloadError()), even though the socket call
                        // succeeded.
                        val micInfos =
                            ((req.data as? SocketResponse<*>)?.data as? MicSeatsInfoRes)?.micInfo?.micInfos
                        if (micInfos != null) {
                            bindLiveValue(this@apply, Result2.Success(micInfos))
                        } else {
                            bindLiveValue(this@apply, Result2.Failed(DownloadError()))
                        }
                    }
                }
            }
        }
    }

    override fun onMicKicked(reason: MicKickReason?) {
        kickReasonLiveData.setLiveValue(reason, true)
    }

    /**
     * 向服务器更新麦位信息
     *
     */
    fun seatOperate(operate: MicOperate, index: MicIndex, uid: Long): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        return SingleEventLiveData<Result2<SocketResponse<Any>>>().apply {
            viewModelScope.launch {
                // The controller's result, whether success or failure, is passed through without
                // mapping.
                bindLiveValue(this@apply, getSeatController().applyMicOperate(operate, index, uid))
            }
        }
    }

    suspend fun setRoomMicModeInner(micMode: RoomMicMode) : Result2<*> {
        val roomId = when (val roomIdResult = joinController.value.getRoomIdFlow()) {
            is Result2.Success -> {
                roomIdResult.data
            }
            is Result2.Failed -> {
                return roomIdResult
            }
        }
        return if (roomId == 0L) {
            Result2.Failed(DownloadError("roomId is 0"))
        } else {
            val roomRes = roomHttpService.value.setRoomMicMode(RoomMicModeInfo(roomId,micMode.modeId))
            when (roomRes) {
                is Result2.Success -> {
                    // Forces a refresh with decor so seat data matches the new mode. The refresh
                    // result does not affect the returned value.
                    getSeatController().updateMicState(withDecor = true, force = true)
                    Result2.Success(true)
                }
                is Result2.Failed -> {
                    Result2.Failed(roomRes.error.mapError())
                }
            }

        }
    }

    override fun onMicSeatChanged(micSeat: MicSeatInfo?) {
        micSeatLiveData.setLiveValue(micSeat, true)
    }

    override fun onMicListChanged(changed: List<MemberSpeaking>) {
        // Unlike the seat map and own-seat updates, the speaking list, mode pair and op results
        // are set with false as the second argument.
        micSeatsChangedLiveData.setLiveValue(changed, false)
    }

    /**
     *  获取某个用户麦位Id
     */
    fun getMicIndexByUid(uid: Long) : MicIndex {
        // Delegates the lookup to the controller. This class keeps no uid-to-seat map of its own.
        return getSeatController().findUserMicIndex(uid)
    }

    override fun onMicMapChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        // The whole seat map is replaced on each callback. Observers receive the full map, not a
        // diff.
        micSeatsInfoLiveData.setLiveValue(micSeatsInfo, true)
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        roomMicModeLiveData.setLiveValue(Pair(mode,layout), false)
    }

    override fun onMicEventChanged(result: MicSeatOpResult) {
        resultLiveData.setLiveValue(result, false)
    }

    fun getVipMicConfig(): SingleEventLiveData<Result2<GetVipMicConfigInfoRes>> {
        return SingleEventLiveData<Result2<GetVipMicConfigInfoRes>>().apply {
            viewModelScope.launch {
                when (val req = roomHttpService.value.getVipMicConfigInfo()) {
                    is Result2.Failed -> {
                        bindLiveValue(this@apply, req)
                    }
                    is Result2.Success -> {
                        // The response envelope's inner data may be null. In that case the call is
                        // reported as Failed(CommonDataNullError()) and the flags are left
                        // unchanged.
                        val configInfo = req.data.data
                        if (configInfo != null) {
                            // The second flag needs both isTypeTwo and isSuccess, so it can never
                            // be true while the first flag is false. For example, isSuccess false
                            // with isTypeTwo true gives (false, false).
                            vipMicFlagsLiveData.setLiveValue(Pair(configInfo.isSuccess(), configInfo.isTypeTwo() && configInfo.isSuccess()), true)
                            bindLiveValue(this@apply, Result2.Success(configInfo))
                        } else {
                            bindLiveValue(this@apply, Result2.Failed(CommonDataNullError()))
                        }
                    }
                }
            }
        }
    }

}
