/*
 * Loads guard-box data from RoomBoxApi and sends push events from brileLioManager into LiveData
 * for the UI. Each network call runs in viewModelScope. One-shot actions (load by room, invite,
 * open reward, accept, refuse) each return a new SingleEventLiveData that is filled when the
 * request finishes. Other results go into long-lived fields. The ViewModel registers as a manager
 * listener when it is built and unregisters in onCleared. The GiftLiveDataSource properties return
 * those same fields, so observers see the same updates through either route.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.BrileLioService
import androidx.lifecycle.viewModelScope
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import game.GuardSuccessNotify
import game.BrileLioConfig
import game.BrileLioInviteRequest
import game.BrileLioInviteResponseRequest
import game.OpenBoxData
import app.gift.api3.GiftLiveDataSource
import kotlinx.coroutines.launch
import app.network.model.SocketResponse
import app.roombox.api.RoomBoxApi

class BrileLioViewModel : BaseViewModel(), GiftLiveDataSource, BrileLioService.BrileLioListener {

    //当前守护的通知数据（邀请）
    val configLiveData = MutableLiveData<BrileLioConfig>()

    //当前房间俱乐部的监护团数据
    val clubGuardData = MutableLiveData<BrileLioData>()

    //管理器下发的通知
    val notifyLiveData = DefaultGatedLiveData<GuardSuccessNotify>()

    //当前正在监护的信息
    val guardingInfoLiveData = MutableLiveData<CurrentGuardInfo>()

    //好友邀请回调
    val inviteResultLiveData = DefaultGatedLiveData<Pair<Long, Boolean>>()
    /**
     * Lazy, so the API proxy is created only on the first request, not when the ViewModel is
     * built.
     */
    val brileLioHttpService: RoomBoxApi by lazy {
        App.instance.networkService.create(RoomBoxApi::class.java)
    }


    /**
     * Plain mirror of the last value posted to guardingInfoLiveData; loadCurrentGuardingInfo
     * always sets both together, including both to null on failure.
     */
    var guardingInfo: CurrentGuardInfo? = null

    init {
        // Pairs with removeListener in onCleared so manager callbacks stop reaching this instance
        // once it is cleared.
        brileLioManager.addListener(this)
    }

    /**
     * 加载监护团数据
     */
    private suspend fun suspendLoadBrileLioBy(
        roomId: Long,
        showRewards: Boolean,
        isClub: Boolean
    ): BrileLioData? {
        // When refreshGuard(true) returns false the request is skipped and null is returned, the
        // same result as a failed or empty response, so callers cannot tell these cases apart.
        val checkAuth = BrileLioModule.refreshGuard(true)
        if (!checkAuth) {
            return null
        }
        // isClub sends 0 as the third argument, and a non-club load sends null.
        val result = brileLioHttpService.getRoomBoxInfoByRoomId(roomId, showRewards, if (isClub) 0 else null)
        if (result is Result2.Success) {
            val data = result.data.data
            if (data != null) {
                // Stamped with the local clock when the response arrives, not by the server.
                data.receiveTime = System.currentTimeMillis()
                return data
            }
        }
        return null
    }

    /**
     * 加载当前房间俱乐部的监护团数据
     */
    override fun refreshData() {
        viewModelScope.launch {
            val roomId = RoomModule.getOwnerId()
            // A missing owner id or 0 clears clubGuardData instead of making a request.
            if (roomId == null || roomId == 0L) {
                clubGuardData.setLiveValue(null, true)
                return@launch
            }
            clubGuardData.bindLiveValue(suspendLoadBrileLioBy(roomId, true, true))
        }
    }

    /**
     * 按房间加载监护团数据
     */
    fun loadTreasureInfoBy(roomId: Long): SingleEventLiveData<BrileLioData> {
        // Every call creates its own LiveData and request, so two calls in a row start two
        // independent loads.
        val liveData = SingleEventLiveData<BrileLioData>()
        viewModelScope.launch {
            liveData.bindLiveValue(suspendLoadBrileLioBy(roomId, true, false))
        }
        return liveData
    }

    /**
     * 邀请好友
     */
    override fun getGiftPairLive(boxId: Long, inviteUid: Long): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val sendResultLD = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = brileLioHttpService.inviteFriend(BrileLioInviteRequest(boxId, inviteUid))
            sendResultLD.bindLiveValue(result)
            // After the caller's LiveData is filled, the shared invite stream gets (inviteUid,
            // true) only when the result is Result2.Success; any other result gives false.
            inviteResultLiveData.setLiveValue(Pair(inviteUid, result is Result2.Success), true)
        }
        return sendResultLD
    }

    /**
     * 查询当前守护团
     */
    fun loadCurrentGuardingInfo() {
        viewModelScope.launch {
            val result = brileLioHttpService.getMyGuardBoxInfo()
            if (result !is Result2.Success) {
                guardingInfo = null
                guardingInfoLiveData.setLiveValue(null, true)
                return@launch
            }
            val data = result.data.data
            data?.receiveTime = System.currentTimeMillis()
            // The profile is requested even when data is null, using uid 0 in that case; a failed
            // profile fetch leaves userInfo null.
            val userResult = ProfileModule.fetchUserInfo(data?.uid ?: 0L)
            val userInfo: UserInfo? = if (userResult is Result2.Success) userResult.data else null
            data?.ownerUserInfo = userInfo
            // No payload or roomId 0 means there is nothing being guarded, so the field and
            // LiveData are both cleared.
            if (data == null || data.roomId == 0L) {
                guardingInfo = null
                guardingInfoLiveData.setLiveValue(null, true)
                return@launch
            }
            guardingInfo = CurrentGuardInfo(
                data.roomId,
                data.uid,
                userInfo?.name ?: ""
            )

            guardingInfoLiveData.setLiveValue(guardingInfo, true)
        }
    }

    /**
     * 领取奖励
     */
    override fun getGiftLive(boxId: Long): SingleEventLiveData<Result2<SocketResponse<OpenBoxData>>> {
        val openResultLD = SingleEventLiveData<Result2<SocketResponse<OpenBoxData>>>()
        viewModelScope.launch {
            val result = brileLioHttpService.openReward(boxId)
            openResultLD.bindLiveValue(result)
        }
        return openResultLD
    }

    /**
     * 拒绝好友邀请
     */
    fun refuseInvite(boxId: Long, inviteUid: Long): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val refuseResultLD = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            // The third argument 2 is the only thing that separates this from acceptInvite, which
            // sends 1.
            val result = brileLioHttpService.confirmInvite(BrileLioInviteResponseRequest(boxId, inviteUid, 2))
            refuseResultLD.bindLiveValue(result)
        }
        return refuseResultLD
    }

    /**
     * 接受好友邀请
     */
    fun acceptInvite(boxId: Long, inviteUid: Long): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val acceptResultLD = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = brileLioHttpService.confirmInvite(BrileLioInviteResponseRequest(boxId, inviteUid, 1))
            acceptResultLD.bindLiveValue(result)
        }
        return acceptResultLD
    }

    override fun onGuardSuccess(notify: GuardSuccessNotify) {
        // Push events from the manager land here and become visible through walletLive as well.
        notifyLiveData.setLiveValue(notify, false)
    }

    /**
     * Returns the same objects as the public fields, so walletLive, userInfoLive and configLive
     * are aliases and hold no state of their own.
     */
    override val walletLive: DefaultGatedLiveData<GuardSuccessNotify>
        get() = notifyLiveData

    override val userInfoLive: DefaultGatedLiveData<Pair<Long, Boolean>>
        get() = inviteResultLiveData

    override val configLive: MutableLiveData<BrileLioData>
        get() = clubGuardData


    /**
     * Invite changes pushed by the manager are forwarded unchanged to configLiveData.
     */
    override fun onInviteChanged(config: BrileLioConfig) {
        configLiveData.setLiveValue(config, false)
    }


    override fun onCleared() {
        super.onCleared()
        brileLioManager.removeListener(this)
    }

}
