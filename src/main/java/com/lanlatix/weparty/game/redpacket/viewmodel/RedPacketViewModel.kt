/*
 * Connects a red packet manager to UI observers. The view model registers itself as the manager's
 * listener when created and unregisters in onCleared, so pushed list changes, dialog dismissals
 * and grab notifications go straight into live data fields. Each request method launches in
 * viewModelScope, calls the manager, casts the SocketResponse payload to the expected response
 * type and publishes a Result2 success or failure. Room queue, grab detail and history results go
 * to shared fields. Send and grab each return a fresh SingleEventLiveData that the caller must
 * observe to receive that call's single outcome.
 */
package com.lanlatix.weparty.game.redpacket.viewmodel

import androidx.lifecycle.viewModelScope
import gameapi.IRedPacketViewModel
import androidx.lifecycle.MutableLiveData
import app.common.base.DownloadError
import app.common.base.Result2
import app.game.model.GameErrorMapper
import app.game.model.RedPacketGrabNotify
import listener.RedPacketListener
import app.network.model.SocketResponse
import app.redpacket.data.GetRedPacketGrabRecordRes
import app.redpacket.data.GetRedPacketHistoryRes
import app.redpacket.data.GetRoomRedPacketRes
import app.redpacket.data.GrabRedPacketRes
import app.redpacket.data.SendRedPacketRes
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch

class RedPacketViewModel : BaseViewModel(), RedPacketListener, IRedPacketViewModel {

    // region redPacket
    override val redPacketList: MutableLiveData<List<RedPacketInfo>> = MutableLiveData()
    // 抢红包弹窗的dismiss
    override val grabDialogDismiss: DefaultGatedLiveData<Pair<String, GrabDialogDismissResult>> = DefaultGatedLiveData()
    // 房间内所有红包的记录
    override val roomRedPacketQueue: MutableLiveData<Result2<List<RedPacketInfo>>> = MutableLiveData()
    // 单个红包的信息及抢红包记录
    val grabRecordDetail: MutableLiveData<Result2<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> = MutableLiveData()
    // 红包状态通知
    override val notification: DefaultGatedLiveData<RedPacketGrabNotify> = DefaultGatedLiveData()
    // 红包历史记录
    val historyResult: MutableLiveData<Result2<List<RedPacketHistoryRecord>>> = MutableLiveData()

    init {
        // This pairs with removeListener in onCleared, which limits listener callbacks to the view
        // model's lifetime.
        redPacketManager.addListener(this)
    }

    override fun pullRoomRedPacketQueue(roomId: Long) {
        viewModelScope.launch {
            val result = redPacketManager.loadRedPacketRanking(roomId)
            when (result) {
                is Result2.Success -> {
                    val response = result.data as SocketResponse<*>
                    // A null payload or a missing redPackets list becomes an empty list, so
                    // observers get a Success with no items rather than a failure.
                    val redPacketList= (response.data as GetRoomRedPacketRes?)?.redPackets ?: emptyList()

                    // The manager's current packet overrides isMeOpen on the server entry with the
                    // same id. For example, if the manager holds packet "a" with isMeOpen true and
                    // the list contains "a", that entry becomes true. With no match, or no current
                    // packet, the list is published as received.
                    val latestRedPacketInfo = redPacketManager.getRedPacketInfo()
                    if (latestRedPacketInfo != null) {
                        val currentRedPacket = redPacketList.firstOrNull { it.redPacketId == latestRedPacketInfo.redPacketId }
                        currentRedPacket?.isMeOpen = latestRedPacketInfo.isMeOpen
                    }

                    setLiveValue(roomRedPacketQueue, Result2.Success(redPacketList), true)
                }

                is Result2.Failed -> setLiveValue(roomRedPacketQueue, result, true)
            }

        }
    }

    override fun onRedPacketListChanged(packetList: List<RedPacketInfo>) {
        // Each push replaces the whole list rather than merging into the previous value.
        setLiveValue(redPacketList, packetList, false)
    }

    fun getRedPacketGrabRecords(roomId: Long, redPacketId: String) {
        viewModelScope.launch {
            val result = redPacketManager.fetchRedPacketStatus(roomId, redPacketId)
            when (result) {
                is Result2.Success -> {
                    val response = result.data as SocketResponse<*>
                    val data = response.data as GetRedPacketGrabRecordRes?
                    val redPacketInfo = data?.redPacketInfo
                    val grabRecord = data?.grabRecord
                    if (redPacketInfo == null || grabRecord == null) {
                        // A missing info or record list is reported as a failure on
                        // grabRecordDetail.
                        setLiveValue(grabRecordDetail, Result2.Failed(DownloadError()), true)
                        // return@launch ends only this coroutine, so a Success is never posted
                        // after the failure.
                        return@launch
                    }
                    setLiveValue(grabRecordDetail, Result2.Success(redPacketInfo to grabRecord), true)
                }

                is Result2.Failed -> setLiveValue(grabRecordDetail, result, true)
            }
        }
    }

    fun getRedPacketHistory(roomId: Long) {
        viewModelScope.launch {
            val result = redPacketManager.loadRedPacket(roomId)
            when (result) {
                is Result2.Success -> {
                    val response = result.data as SocketResponse<*>
                    val data = response.data as GetRedPacketHistoryRes?
                    val historyList = data?.redPacketRecords ?: emptyList()
                    // After this, every record carries the roomId passed in, overwriting whatever
                    // the payload held for that field.
                    historyList.forEach { it.roomId = roomId }
                    setLiveValue(historyResult, Result2.Success(historyList), true)
                }

                is Result2.Failed -> setLiveValue(historyResult, result, true)
            }
        }
    }

    /**
     * The balance is checked locally before any request. With a balance of 50 and a coinValue of
     * 100, the returned live data gets Failed(CurrencyNotSufficientError) at once and the manager
     * is never called. With a balance of exactly 100, the request goes ahead. Server failures pass
     * through GameErrorMapper before reaching the caller, whereas the shared-field methods forward
     * the raw failure.
     */
    fun sendRedPacket(coinValue: Int, grabNum: Int, roomId: Long): SingleEventLiveData<Result2<String>> {
        val liveData = SingleEventLiveData<Result2<String>>()
        if (WalletModule.getBalance(Currency.Coin) < coinValue) {
            setLiveValue(liveData, Result2.Failed(CurrencyNotSufficientError()), true)
        } else {
            viewModelScope.launch {
                val result = redPacketManager.fetchRedPacketList(roomId, coinValue, grabNum)
                when (result) {
                    is Result2.Success -> {
                        val response = result.data as SocketResponse<*>
                        // The !! throws inside the coroutine if a success carries no payload,
                        // whereas the room queue and history methods turn a null payload into an
                        // empty list.
                        val data = response.data!! as SendRedPacketRes
                        // The Success value carries only the new packet's id.
                        bindLiveValue(this@RedPacketViewModel, liveData, Result2.Success(data.redPacketId))
                    }

                    is Result2.Failed -> bindLiveValue(
                        this@RedPacketViewModel,
                        liveData,
                        Result2.Failed(GameErrorMapper.mapRedPacketError(result.error))
                    )
                }
            }
        }
        return liveData
    }

    /**
     * Every call creates its own live data, so concurrent grabs on different packets deliver their
     * results separately. Failures are mapped the same way as in sendRedPacket.
     */
    fun grabRedPacket(roomId: Long, redPacketId: String): SingleEventLiveData<Result2<RedPacketGrabRecord>> {
        val liveData = SingleEventLiveData<Result2<RedPacketGrabRecord>>()
        viewModelScope.launch {
            val result = redPacketManager.grabRedPacket(roomId, redPacketId)
            when (result) {
                is Result2.Success -> {
                    val response = result.data as SocketResponse<*>
                    // As with sending, a success with a null payload throws here instead of
                    // producing a failure.
                    val data = response.data!! as GrabRedPacketRes
                    val record = data.grabRecord
                    bindLiveValue(this@RedPacketViewModel, liveData, Result2.Success(record))
                }

                is Result2.Failed -> bindLiveValue(this@RedPacketViewModel, liveData, Result2.Failed(GameErrorMapper.mapRedPacketError(result.error)))
            }
        }
        return liveData
    }

    override fun onGrabDialogDismiss(redPacketId: String, grabDialogDismissResult: GrabDialogDismissResult) {
        // The packet id is paired with the result so observers can tell which packet's dialog
        // closed.
        setLiveValue(grabDialogDismiss, redPacketId to grabDialogDismissResult, false)
    }

    override fun onRedPacketNotify(notify: RedPacketGrabNotify) {
        // Notifications are forwarded unchanged; this view model does not filter them by room or
        // packet.
        setLiveValue(notification, notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        // After this, the manager's listener callbacks no longer reach this instance, matching the
        // registration in init.
        redPacketManager.removeListener(this)
    }
    // endregion
}
