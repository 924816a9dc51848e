/*
 * Bridges the room PK manager to the UI: the model registers itself as pkManager's listener in
 * init and removes itself in onCleared. Pushed PK notifies arrive through the PkEventCallback
 * methods and are stored in one LiveData field each. The request methods return a new
 * SingleEventLiveData on every call and fill it from a coroutine in viewModelScope once the
 * manager call finishes. Only getRoomPkRecords writes to a shared field instead of returning one.
 */
package com.lanlatix.weparty.pk.viewmodel

import androidx.lifecycle.MutableLiveData
import app.pk.callback.PkEventCallback
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.pk.data.ModifyInProgress
import com.lanlatix.weparty.pk.manager.pkManager
import app.game.model.GameErrorMapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.LiveDataProvider
import app.common.base.Result2 as ApiResult
import app.room.pk.RoomPkAddScoreNotify
import app.room.pk.RoomPKCancelNotify as RoomPkCancelNotify
import app.room.pk.RoomPkConfig
import app.room.pk.RoomPKSetupNotify as RoomPkSetupNotify
import app.room.pk.RoomPKStartNotify as RoomPkStartNotify

class PKViewModel : BaseViewModel(), LiveDataProvider, PkEventCallback {
    /**
     * Holds the RoomPkSetupNotify that onPkEnded delivers; getLoadingLiveData and pkEventLiveData
     * both expose this same instance.
     */
    private val _pkEventLiveData = DefaultGatedLiveData<RoomPkSetupNotify>()
    override fun getLoadingLiveData(): DefaultGatedLiveData<RoomPkSetupNotify> = _pkEventLiveData

    /**
     * Filled by onPkStateChanged and exposed both by getEventLiveData and pkNotifyLiveData.
     */
    private val _pkNotifyLiveData = DefaultGatedLiveData<RoomPkStartNotify>()
    override fun getEventLiveData(): DefaultGatedLiveData<RoomPkStartNotify> = _pkNotifyLiveData

    /**
     * Holds the RoomPkCancelNotify passed to onPkStarted; only getErrorLiveData exposes it.
     */
    private val _pkTeamNotifyLiveData = DefaultGatedLiveData<RoomPkCancelNotify>()
    override fun getErrorLiveData(): DefaultGatedLiveData<RoomPkCancelNotify> = _pkTeamNotifyLiveData

    /**
     * Filled by onPkTeamUpdated with add-score notifies and exposed both by getGoodsLiveData and
     * pkCancelNotifyLiveData.
     */
    private val _pkCancelNotifyLiveData = DefaultGatedLiveData<RoomPkAddScoreNotify>()
    override fun getGoodsLiveData(): DefaultGatedLiveData<RoomPkAddScoreNotify> = _pkCancelNotifyLiveData

    /**
     * Filled only by onPkResult.
     */
    private val _pkResultLiveData = DefaultGatedLiveData<RoomPKResultNotify>()
    /** The PK results pushed to the room (the panel shows the winners from them). */
    val pkResultLiveData: DefaultGatedLiveData<RoomPKResultNotify> get() = _pkResultLiveData

    /**
     * Set by onTeamsSwapped from its first argument; a null team keeps the previous value.
     */
    private val _teamOneLiveData = MutableLiveData<PKTeam>()
    override fun getConfigLiveData(): MutableLiveData<PKTeam> = _teamOneLiveData

    private val _teamTwoLiveData = MutableLiveData<PKTeam>()
    override fun getUserStateLiveData(): MutableLiveData<PKTeam> = _teamTwoLiveData

    /**
     * Holds the room id last passed to onPkTimeout.
     */
    private val _pkRoomIdLiveData = MutableLiveData<Long>()
    override fun getSelectionLiveData(): MutableLiveData<Long> = _pkRoomIdLiveData

    /**
     * Typed Any because it takes either a Success carrying the unwrapped history or the Failed
     * result unchanged.
     */
    private val _pkRecordsLiveData = MutableLiveData<Any>()
    /** The room's finished PKs as getRoomPkRecords fetched them (a Result2 of the list). */
    val pkRecordsLiveData: MutableLiveData<Any> get() = _pkRecordsLiveData

    /** The pushed PK setup, start and add-score notifies as the PK panel reads them. */
    val pkEventLiveData: DefaultGatedLiveData<RoomPkSetupNotify> get() = _pkEventLiveData
    val pkNotifyLiveData: DefaultGatedLiveData<RoomPkStartNotify> get() = _pkNotifyLiveData
    val pkCancelNotifyLiveData: DefaultGatedLiveData<RoomPkAddScoreNotify> get() = _pkCancelNotifyLiveData

    /** The room's PK info as the PK panel fetches it. */
    fun fetchPkInfo(roomId: Long) = getRankBoardLiveData(roomId)

    /**
     * Registration is undone in onCleared, so the manager stops calling this model once it is
     * cleared.
     */
    init {
        pkManager.addListener(this)
    }

    /**
     * Note the argument order: superMicTeam is passed second to startPk. A success is reduced to
     * Success(true), so no response body reaches observers.
     */
    fun setupRoomPk(roomId: Long, ownerTeam: Int, time: Int, superMicTeam: Int?): SingleEventLiveData<ApiResult<Any>> {
        val resultLiveData = SingleEventLiveData<ApiResult<Any>>()
        viewModelScope.launch {
            when (val result = pkManager.startPk(roomId, superMicTeam, ownerTeam, time)) {
                is ApiResult.Success -> bindLiveValue(resultLiveData, ApiResult.Success(true))
                is ApiResult.Failed -> {
                    // A failure whose server code is MODIFY_IN_PROGRESS is replaced by a
                    // ModifyInProgress error; any other error is kept as it is.
                    val error = if (result.error.serverCode == ServerCode.MODIFY_IN_PROGRESS.code) {
                        ModifyInProgress()
                    } else {
                        result.error
                    }
                    // Both branches go through the game-play conflict mapper before being posted.
                    val errorToUse = GameErrorMapper.mapGamePlayConflictError(error)
                    bindLiveValue(resultLiveData, ApiResult.Failed(errorToUse))
                }
            }
        }
        return resultLiveData
    }

    /**
     * Sends the PK invite; a success becomes Success(true) and a failure is posted unchanged.
     */
    fun startRoomPk(roomId: Long): SingleEventLiveData<ApiResult<Any>> {
        val resultLiveData = SingleEventLiveData<ApiResult<Any>>()
        viewModelScope.launch {
            when (val result = pkManager.sendPkInvite(roomId)) {
                is ApiResult.Success -> bindLiveValue(resultLiveData, ApiResult.Success(true))
                is ApiResult.Failed -> bindLiveValue(resultLiveData, result)
            }
        }
        return resultLiveData
    }

    /**
     * Ends the PK with the same result handling as startRoomPk.
     */
    fun cancelRoomPk(roomId: Long): SingleEventLiveData<ApiResult<Any>> {
        val resultLiveData = SingleEventLiveData<ApiResult<Any>>()
        viewModelScope.launch {
            when (val result = pkManager.endPk(roomId)) {
                is ApiResult.Success -> bindLiveValue(resultLiveData, ApiResult.Success(true))
                is ApiResult.Failed -> bindLiveValue(resultLiveData, result)
            }
        }
        return resultLiveData
    }

    /**
     * On success the inner data is asserted non-null with !!, so a success whose inner data is
     * null throws inside the coroutine and nothing is posted.
     */
    override fun getRankLiveData(): SingleEventLiveData<ApiResult<RoomPkConfig>> {
        val pkConfigLiveData = SingleEventLiveData<ApiResult<RoomPkConfig>>()
        viewModelScope.launch {
            when (val result = pkManager.loadPkConfig()) {
                is ApiResult.Success -> bindLiveValue(pkConfigLiveData, ApiResult.Success(result.data.data!!))
                is ApiResult.Failed -> bindLiveValue(pkConfigLiveData, result)
            }
        }
        return pkConfigLiveData
    }

    /**
     * Posts the manager's result as it is, success or failure, with no mapping.
     */
    override fun getRankBoardLiveData(roomId: Long): SingleEventLiveData<ApiResult<RoomPkInfo>> {
        val pkInfoLiveData = SingleEventLiveData<ApiResult<RoomPkInfo>>()
        viewModelScope.launch {
            bindLiveValue(pkInfoLiveData, pkManager.fetchRoomPkInfo(roomId))
        }
        return pkInfoLiveData
    }

    /**
     * Each call overwrites the single pkRecordsLiveData value; the last call to finish wins.
     */
    fun getRoomPkRecords() {
        viewModelScope.launch {
            when (val result = pkManager.fetchPkHistory()) {
                is ApiResult.Success -> _pkRecordsLiveData.setLiveValue(ApiResult.Success(result.data.data!!), true)
                is ApiResult.Failed -> _pkRecordsLiveData.setLiveValue(result, true)
            }
        }
    }

    /**
     * The pushed notifies are set with false, while the team and room id values below are set with
     * true.
     */
    override fun onPkStarted(notify: RoomPkCancelNotify) {
        _pkTeamNotifyLiveData.setLiveValue(notify, false)
    }

    override fun onPkStateChanged(notify: RoomPkStartNotify) {
        _pkNotifyLiveData.setLiveValue(notify, false)
    }

    override fun onPkTeamUpdated(notify: RoomPkAddScoreNotify) {
        _pkCancelNotifyLiveData.setLiveValue(notify, false)
    }

    /**
     * The two sides are checked separately, so one team can update while the other keeps its old
     * value.
     */
    override fun onTeamsSwapped(teamOne: PKTeam?, teamTwo: PKTeam?) {
        teamOne?.let {
            _teamOneLiveData.setLiveValue(it, true)
        }
        teamTwo?.let {
            _teamTwoLiveData.setLiveValue(it, true)
        }
    }

    override fun onPkTimeout(roomId: Long) {
        _pkRoomIdLiveData.setLiveValue(roomId, true)
    }

    override fun onPkEnded(notify: RoomPkSetupNotify) {
        _pkEventLiveData.setLiveValue(notify, false)
    }

    override fun onPkResult(notify: RoomPKResultNotify) {
        _pkResultLiveData.setLiveValue(notify, false)
    }

    /**
     * The listener is removed after super.onCleared.
     */
    override fun onCleared() {
        super.onCleared()
        pkManager.removeListener(this)
    }

    /**
     * A failed fetchRoomState posts false, so observers see a failed request the same way as a
     * closed super mic.
     */
    fun isSuperMicOpen() = SingleEventLiveData<Boolean>().apply {
        viewModelScope.launch {
            when (val result = RoomModule.fetchRoomState()) {
                is ApiResult.Success -> bindLiveValue(this@apply, result.data)
                is ApiResult.Failed -> bindLiveValue(this@apply, false)
            }
        }
    }
}
