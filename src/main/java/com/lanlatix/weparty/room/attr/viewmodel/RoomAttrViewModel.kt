/*
 * Publishes a joined room's attributes and runs one-shot room edits for the screens. It listens to
 * the room service's join, attribute and seat controllers and republishes room type, room info and
 * the SVIP seat effect as LiveData. It also wraps requests (cover, name, notice, config, password,
 * unlock, welcome text, room lookups) in coroutines. Each request method makes a fresh
 * SingleEventLiveData, launches in viewModelScope and binds the result to it, so callers must
 * observe the returned object. Relationship-room data sits in a companion object and is shared by
 * every instance, and listeners live from init until onCleared.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import androidx.lifecycle.MutableLiveData
import roomattr.IRoomAttrViewModel
import androidx.lifecycle.map
import app.room.model2.HotListCpRoomRes
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import androidx.lifecycle.viewModelScope
import app.room.api.RoomHttpApi
import app.room.model2.RoomConfigInfo
import app.room.model2.RoomConfigMsgReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.google.gson.reflect.TypeToken
import applog.AppLog
import app.common.base.Result2
import app.room.core.RoomSessionActions
import app.room.core.RoomChannelCallback
import app.room.FlowStateInfo
import kotlinx.coroutines.launch
import app.room.listener2.RoomMicListener
import app.room.listener2.RoomStateListener
import app.room.listener2.TextEventListener
import app.network.model.SocketResponse
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult
import room.notify.RoomMicSeatSVipEffectConfig

/**
 * Implements the three listener interfaces itself, so this one instance is what gets registered
 * with each controller and later removed from it.
 */
class RoomAttrViewModel : BaseViewModel(), IRoomAttrViewModel, roomattr.RoomAttrViewModel, RoomStateListener, TextEventListener, RoomMicListener {
    private var lastRoomPair: Pair<Long, String?>? = null
    private val _roomTypeData = MutableLiveData<RoomType>()
    private val _roomConfigData = MutableLiveData<Any>()
    private val _micEffectData = MutableLiveData<RoomMicSeatSVipEffectConfig?>()
    /** The joined room's SVIP seat effect ([getJoinedRoomSVipMicSeatStyle]); the seat templates read it. */
    val micEffectData: androidx.lifecycle.LiveData<RoomMicSeatSVipEffectConfig?> get() = _micEffectData
    /** The joined room's type (chat or club) each time it changes; the room page picks its fragment by it. */
    val roomTypeData: androidx.lifecycle.LiveData<RoomType> get() = _roomTypeData
    /** The joined room's info each time it changes (name, notice, cover edits); the info card and settings sheet show it. */
    val roomInfoData: androidx.lifecycle.LiveData<WPRoomInfo?> get() = _roomInfoData
    private val _roomInfoData = MutableLiveData<WPRoomInfo?>()
    private val _roomNoticeData = MutableLiveData<Any>()
    private val _roomPairData = MutableLiveData<Pair<Long, String?>>()
    /** The owner's uid and the room's welcome message each time the owner saves a new one ([setRoomPair]). */
    val roomPairData: androidx.lifecycle.LiveData<Pair<Long, String?>> get() = _roomPairData

    /**
     * Each controller comes from the room service on first use; init forces all three controller
     * values at construction, while roomHttpServiceLazy is only created when setWelcomeMsg first
     * runs.
     */
    private val attrControllerLazy = lazy { getRoomService().getAttrController() }
    private val joinControllerLazy = lazy { getRoomService().getJoinController() }
    private val seatControllerLazy = lazy { getRoomService().getSeatController() }
    private val roomHttpServiceLazy = lazy { App.instance.networkService.create(RoomHttpApi::class.java) }

    /**
     * Registering at construction lets type, info and effect callbacks reach the LiveData fields
     * from the start; onCleared undoes each of these three calls.
     */
    init {
        getJoinController().addListener(this)
        getAttrController().addListener(this)
        seatControllerLazy.value.addListener(this)
    }

    fun getJoinController(): RoomChannelCallback<RoomStateListener> = joinControllerLazy.value

    fun getAttrController(): RoomSessionActions<TextEventListener> = attrControllerLazy.value

    /**
     * Asks the join controller each time, so this is null whenever no room is joined;
     * getJoinedRoomSVipMicSeatStyle relies on that.
     */
    fun getRoomInfo(): WPRoomInfo? {
        return getJoinController().getJoinedRoomInfo()
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
    }

    override fun onRoomTypeChanged(roomType: RoomType) {
        _roomTypeData.setLiveValue(roomType, true)
    }

    override fun onRoomInfoChanged(roomInfo: WPRoomInfo) {
        _roomInfoData.setLiveValue(roomInfo, true)
    }

    /**
     * Mic and seat callbacks from the seat controller have empty bodies here; none of them reach a
     * LiveData field.
     */
    override fun onMicStatusChanged(isOn: Boolean, isSpeaking: Boolean) {
    }

    override fun onMicModeChanged(
        mode: RoomMicMode,
        layout: RoomMicMode
    ) {
    }

    override fun onMicSeatChanged(seatInfo: MicSeatInfo?) {
    }

    override fun onMicListChanged(changed: List<MemberSpeaking>) {
    }

    override fun onMicMapChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
    }

    override fun onMicKicked(reason: MicKickReason?) {
    }

    override fun onMicEventChanged(result: MicSeatOpResult) {
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {
    }

    /** The couple's room from the last relationship-room load; the room list shows it as its couple entry. */
    override val cpRoomInfo: androidx.lifecycle.LiveData<Result2<CpRoomInfo?>> = _relationShipRoomData.map {
        // A Success is rewrapped as a Success holding the cpRoomInfo of its HotListCpRoomRes, or
        // null when the data is another type; any other value is passed on as Result2.Failed. The
        // androidx map runs only while cpRoomInfo is observed.
        if (it is Result2.Success<*>) Result2.Success((it.data as? HotListCpRoomRes)?.cpRoomInfo) else it as Result2.Failed
    }

    private var initialized = false
    private var enterEnabled = true
    private var running = false

    override fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun setEnterEnabled(enabled: Boolean) {
        enterEnabled = enabled
    }

    override fun setRunning(running: Boolean) {
        this.running = running
    }

    /**
     * Returns the companion's instance, the same object for every RoomAttrViewModel.
     */
    override fun getRelationShipRoomData(): MutableLiveData<Any> {
        return _relationShipRoomData
    }

    /**
     * The result lands in the shared LiveData, so a load started from one screen also reaches
     * cpRoomInfo observers of other instances; the returned object is filled only once the
     * coroutine finishes.
     */
    override fun getRelationShipRoom(forceNet: Boolean): MutableLiveData<Any> {
        viewModelScope.launch {
            val result = getAttrController().getRelationShipRoom(forceNet)
            _relationShipRoomData.setLiveValue(result, true)
        }
        return _relationShipRoomData
    }

    /**
     * Fills a fresh SingleEventLiveData from the attribute controller's toggleSpeaker result for
     * forceNet; if the view model is cleared first, viewModelScope is cancelled and nothing is
     * delivered.
     */
    override fun getMyRoomInfo(forceNet: Boolean): SingleEventLiveData<Result2<WPRoomInfo>> {
        val liveData = SingleEventLiveData<Result2<WPRoomInfo>>()
        viewModelScope.launch {
            val result = getAttrController().toggleSpeaker(forceNet)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    override fun onErrorReported(errorTextId: Int, configValue: String) {
        // Only the SVIP seat effect config type is handled; values for any other id are ignored.
        if (errorTextId == GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value) {
            // A parse failure is logged and becomes null, so a bad value clears any earlier effect
            // instead of leaving it in place.
            val effectConfig = try {
                getGson().fromJson<RoomMicSeatSVipEffectConfig>(configValue, RoomSVipMicSeatStyleTypeToken().type)
            } catch (e: Exception) {
                AppLog.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            _micEffectData.setLiveValue(effectConfig, true)
        }
    }

    /**
     * The subclass captures the generic type so Gson receives the full RoomMicSeatSVipEffectConfig
     * type; both parse sites reuse it.
     */
    private class RoomSVipMicSeatStyleTypeToken :
        TypeToken<RoomMicSeatSVipEffectConfig>()

    private companion object {
        /** One for every owner's view model: a load from any list reaches the room list's observer. */
        val _relationShipRoomData = MutableLiveData<Any>()
    }

    /**
     * Fetches the effect config for the joined room and publishes it to micEffectData, the same
     * target onErrorReported writes.
     */
    fun getJoinedRoomSVipMicSeatStyle() {
        viewModelScope.launch {
            // Plain let runs the block even for a null id; the next line returns early for null or
            // 0, so no request goes out before a room is joined.
            getRoomInfo()?.roomId.let {
                if (it == null || it == 0L) return@let

                // The request is keyed by the effect config type and room id; a Success's data is
                // indexed by that same type value and holds a list whose first entry is parsed as
                // JSON.
                val map = getAttrController().requestMicSeat(
                    GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value,
                    it
                )
                // A failed result publishes nothing, leaving the previous effect in micEffectData.
                if(map is Result2.Success) {
                    // With room id 1001 and a list [a, b] under the config key, only a is parsed;
                    // later entries are ignored.
                    val configValue = map.data[GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value]?.firstOrNull().let {
                        try {
                            getGson().fromJson<RoomMicSeatSVipEffectConfig>(it, RoomSVipMicSeatStyleTypeToken().type)
                        } catch (e: Exception) {
                            AppLog.e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                    }
                    _micEffectData.setLiveValue(configValue, true)
                }
            }
        }
    }

    /**
     * Removes this from the same three controllers registered in init so they stop calling back
     * into a cleared view model; viewModelScope is cancelled as part of clearing.
     */
    override fun onCleared() {
        super.onCleared()
        getJoinController().removeListener(this)
        getAttrController().removeListener(this)
        seatControllerLazy.value.removeListener(this)
    }

    /**
     * Each update method follows this pattern: a new SingleEventLiveData per call, bound when the
     * controller's suspend call returns, so the caller must keep and observe the returned object.
     */
    fun updateRoomCover(roomCoverPath: String): SingleEventLiveData<Result2<String>> {
        val liveData = SingleEventLiveData<Result2<String>>()
        viewModelScope.launch {
            val result = getAttrController().updateRoomCover(roomCoverPath)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun updateRoomName(name: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = getAttrController().updateRoomName(name)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    /**
     * type names the config entry that configValue is written for, in the same GlobalConfigType
     * values this class uses as keys.
     */
    fun updateRoomConfig(type: Int, configValue: String): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = getAttrController().updateRoomConfig(type, configValue)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun updateRoomNotice(notice: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = getAttrController().updateRoomNotice(notice)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun unlockRoom(): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = getAttrController().unlockRoom()
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun setRoomPassword(password: String): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = getAttrController().setRoomPassword(password)
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    /**
     * Publishes roomId with password exactly as given, null included; lastRoomPair keeps the
     * newest pair.
     */
    fun setRoomPair(roomId: Long, password: String?) {
        val newPair = Pair(roomId, password)
        lastRoomPair = newPair
        _roomPairData.setLiveValue(newPair, true)
    }


    /** The room id and the welcome text last saved from the room settings page (null before any). */
    var welcomeMsg: Pair<Long, String?>? = null
        private set

    /** Keeps [welcomeMsg] for the joined room; nothing without a room. */
    fun updateWelcomeMsg(welcomeMsg: String?) {
        // Without a room id from RoomModule the let yields null, so an earlier pair is cleared;
        // with id 42 and "Hi" it becomes (42, "Hi").
        this.welcomeMsg = RoomModule.getRoomId()?.let { Pair(it, welcomeMsg) }
    }

    /**
     * Sends the text through the HTTP api directly as RoomConfigMsgReq(roomId,
     * RoomConfigInfo(welcome-msg type value, text)); it does not touch welcomeMsg, which only
     * updateWelcomeMsg changes.
     */
    fun setWelcomeMsg(
        roomId: Long,
        welcomeMsg: String?
    ): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = roomHttpServiceLazy.value.setRoomWelcomeText(RoomConfigMsgReq(roomId, RoomConfigInfo(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value, welcomeMsg)))
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun getWelcomeMsg(roomId: Long): SingleEventLiveData<String?> {
        val liveData = SingleEventLiveData<String?>()
        viewModelScope.launch {
            // A failed result, a missing key or an empty list all deliver null; otherwise the
            // first string under the welcome-msg key is the text.
            val result = (getAttrController().requestMicSeat(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value, roomId) as? Result2.Success)?.data?.get(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value)?.firstOrNull()
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    /**
     * Looks up any room by id, independent of the joined room that roomInfoData follows; the
     * result arrives in the returned LiveData only.
     */
    override fun getRoomInfoBy(roomId: Long): SingleEventLiveData<Result2<WPRoomInfo>> {
        val liveData = SingleEventLiveData<Result2<WPRoomInfo>>()
        viewModelScope.launch {
            val result = getAttrController().getRoomInfo(roomId)
            liveData.bindLiveValue(result)
        }
        return liveData
    }
}
