/*
 * Connects the treasure gift manager to the UI. It registers itself as a listener at construction
 * and unregisters in onCleared, so manager callbacks fill its LiveData fields while it lives. Each
 * request method launches a coroutine in viewModelScope and returns a new SingleEventLiveData that
 * receives the manager's RequestResult once the call ends. Callers must observe that returned
 * object, not a field. The three gated fields also serve as the primary, secondary and tertiary
 * LiveData of LiveDataProvider.
 */
package com.lanlatix.weparty.gift.treasure.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import kotlinx.coroutines.launch
import app.gift.listener.TreasurePackageListener
import app.gift.model.LiveDataProvider
import app.common.base.Result2 as RequestResult
import androidx.lifecycle.viewModelScope
import com.lanlatix.weparty.module.room.RoomModule

class TreasureGiftViewModel : BaseViewModel(),
    LiveDataProvider,
    TreasurePackageListener {

    /**
     * Filled only by onTreasurePackagesLoaded with the full list the manager reports.
     */
    val packetListLiveData = MutableLiveData<List<TreasurePackageInfo>>()
    val packetGrabNotifyLiveData = DefaultGatedLiveData<PacketGrabNotify>()
    val packetQueueLiveData = DefaultGatedLiveData<TreasurePackageInfo>()
    val globalNotifyLiveData = DefaultGatedLiveData<TreasureGiftGlobalNotify>()

    // The room the packets are asked for: the current room's id (its owner's, as the manager checks).
    private val roomId: Long get() = RoomModule.getOwnerId() ?: 0L

    init {
        // Must stay paired with removeListener in onCleared, because the manager is a single lazy
        // instance that outlives this view model.
        getTreasureGiftManager().addListener(this)
    }

    /**
     * The returned LiveData stays empty until the coroutine finishes. viewModelScope is cancelled
     * when the view model is cleared, so a pending result may never be posted.
     */
    fun pullRoomPacketQueue(): SingleEventLiveData<RequestResult<List<TreasurePackageInfo>>> {
        val liveData = SingleEventLiveData<RequestResult<List<TreasurePackageInfo>>>()
        viewModelScope.launch {
            // roomId is read when the coroutine body runs; without an owner id it sends 0.
            liveData.setLiveValue(getTreasureGiftManager().pullRoomPackets(roomId), false)
        }
        return liveData
    }

    fun grabPacket(packetId: String): SingleEventLiveData<RequestResult<GrabGiftTreasureRes>> {
        val liveData = SingleEventLiveData<RequestResult<GrabGiftTreasureRes>>()
        viewModelScope.launch {
            liveData.setLiveValue(getTreasureGiftManager().grabPacket(roomId, packetId), false)
        }
        return liveData
    }

    fun getPacketGrabRecord(packetId: String): SingleEventLiveData<RequestResult<GetPacketGrabRecordRes>> {
        val liveData = SingleEventLiveData<RequestResult<GetPacketGrabRecordRes>>()
        viewModelScope.launch {
            liveData.setLiveValue(getTreasureGiftManager().getPacketGrabRecords(roomId, packetId), false)
        }
        return liveData
    }

    /**
     * The result wraps the WeFile that fetchPacketEffect returns for url.
     */
    fun getPacketEffectPath(url: String): SingleEventLiveData<RequestResult<WeFile>> {
        val liveData = SingleEventLiveData<RequestResult<WeFile>>()
        viewModelScope.launch {
            liveData.setLiveValue(getTreasureGiftManager().fetchPacketEffect(url), false)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        getTreasureGiftManager().removeListener(this)
    }

    /**
     * Loaded lists go to packetListLiveData, while getPrimaryLiveData returns packetQueueLiveData,
     * which the treasure fragment sets to the packet it shows.
     */
    override fun onTreasurePackagesLoaded(packetList: List<TreasurePackageInfo>) {
        packetListLiveData.setLiveValue(packetList, false)
    }

    /**
     * Primary maps to the packet queue, not to the loaded list in packetListLiveData.
     */
    override val primaryLiveData: DefaultGatedLiveData<TreasurePackageInfo> get() = packetQueueLiveData

    override fun onTreasureOpened(notify: PacketGrabNotify) {
        packetGrabNotifyLiveData.setLiveValue(notify, false)
    }

    /**
     * Tertiary, not secondary, carries grab notifications; secondary is the global notify below.
     */
    override val tertiaryLiveData: DefaultGatedLiveData<PacketGrabNotify> get() = packetGrabNotifyLiveData

    /**
     * Global notifications from the manager go to globalNotifyLiveData, which secondaryLiveData
     * exposes.
     */
    override fun onPelriTia(notify: TreasureGiftGlobalNotify) {
        globalNotifyLiveData.setLiveValue(notify, false)
    }

    override val secondaryLiveData: DefaultGatedLiveData<TreasureGiftGlobalNotify> get() = globalNotifyLiveData
}
