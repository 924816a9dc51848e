/*
 * Loads a room's activity configuration, CP activity state and world-cup banner data through two
 * lazily created network services and exposes them as LiveData. The instance registers itself with
 * roomActivityManager at construction and unregisters in onCleared. The MicSeatController and
 * RoomActivityItem overrides write into the private LiveData fields below. setSeatMuted fetches
 * the room's global config, decodes each known config type into ActivityItem lists and works out a
 * world-cup support status. updateUserState turns that status into a one-shot banner result, and
 * the observe methods wrap manager calls in SingleEventLiveData that emits once the coroutine
 * finishes.
 */
package com.lanlatix.weparty.operation.roomactivity

import family.activity.model.ActivityInfo
import family.activity.model.ActivityItem
import family.activity.model.CPActivityInfo
import family.activity.model.RoomBannerActivityInfo
import family.activity.model.TopFamilyRoomActivityInfo
import family.activity.model.WorldCupActivityInfo
import family.activity.model.WorldCupBannerInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityCode
import com.lanlatix.weparty.module.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.roomactivity.manager.roomActivityManager
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import controller.MicSeatController
import cp.activity.model.StartCPActivityReq
import cp.activity.model.StopCPActivityReq
import app.model.GlobalRoomConfigReq
import kotlinx.coroutines.launch
import com.lanlatix.weparty.operation.roomactivity.model.RoomActivityItem
import network.api.ActivityApi
import app.worldcup.api.WorldCupApi

class RoomActivityViewModel : BaseViewModel(), MicSeatController, RoomActivityItem {
    /**
     * Config type value mapped to its decoded items. It is filled only by setSeatMuted and read
     * through micStateLiveData.
     */
    private val roomActivities = MutableLiveData<Map<Int, List<ActivityItem>>>()

    private val activityInfoLiveData = MutableLiveData<CPActivityInfo>()
    /**
     * Holds a room id with a flag. removeSeat is the only writer in this class and always sets the
     * flag to true.
     */
    private val cpActivityStatus = MutableLiveData<Pair<Long, Boolean>>()

    /**
     * Both services are created on first use, so App.instance.networkService is touched only when
     * a request is actually made.
     */
    private val operationHttpService:ActivityApi by lazy { App.instance.networkService.create(ActivityApi::class.java) }
    private val worldCupHttpService:WorldCupApi by lazy { App.instance.networkService.create(WorldCupApi::class.java) }
    /**
     * Tells setSeatMuted which bean class to decode each config type's JSON strings into. Types
     * without an entry, such as GLOBAL_WORLD_CUP_TOP8_TEAMS, are never decoded; that one only
     * affects the world-cup status.
     */
    private val configTypeToBeanClass: HashMap<Int, Class<*>> by fastLazy {
        HashMap<Int, Class<*>>().apply {
            put(GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value, RoomBannerActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value, ActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value, TopFamilyRoomActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value, WorldCupActivityInfo::class.java)
        }
    }
    init {
        // Paired with removeListener in onCleared so the manager stops holding this instance once
        // it is cleared.
        roomActivityManager.value.addListener(this)
    }

    override val micSeatsLiveData: MutableLiveData<Pair<Long, Boolean>>
        get() = cpActivityStatus

    override fun removeSeat(roomId: Long) {
        cpActivityStatus.setLiveValue(Pair(roomId, true), true)
    }

    override fun updateActivityInfo(activityInfo: CPActivityInfo) {
        activityInfoLiveData.setLiveValue(activityInfo, false)
    }

    /**
     * Returns the LiveData at once and binds exactly one value later, except for a status not
     * matched below: the else branch binds nothing, so the observer gets no value at all. Null
     * means the data was missing or the call failed.
     */
    override fun updateUserState(activityInfo: WorldCupActivityInfo, isRoomOwner: Boolean):SingleEventLiveData<WorldCupBannerInfo?> {
        val resultLiveData = SingleEventLiveData<WorldCupBannerInfo?>()
        viewModelScope.launch {
            when (activityInfo.status) {
                WorldCupSupportStatus.SUPPORTED_TEAM->{
                    // The rank board is queried per room owner, so without an owner id no request
                    // is sent and null is emitted.
                    val ownerId = RoomModule.getOwnerId() ?: run {
                        resultLiveData.bindLiveValue(null)
                        return@launch
                    }
                    val result = worldCupHttpService.getRoomBoardRankInfo(ActivityCode.WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST.code, ownerId)
                    when (result) {
                        is Result2.Success -> {
                            val encourageInfo = result.data.data ?: run {
                                resultLiveData.bindLiveValue(null)
                                return@launch
                            }
                            resultLiveData.bindLiveValue(WorldCupBannerInfo(activityInfo, rankInfo = encourageInfo, isRoomOwner = isRoomOwner))
                        }
                        is Result2.Failed ->{
                            resultLiveData.bindLiveValue(null)
                        }
                    }
                }
                WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM->{
                    val result = worldCupHttpService.getGameInfo()
                    when (result) {
                        is Result2.Success -> {
                            // Only the first game entry is used. A null or empty list gives null.
                            val gameInfo = result.data.data?.getOrNull(0) ?: run {
                                resultLiveData.bindLiveValue(null)
                                return@launch
                            }
                            resultLiveData.bindLiveValue(WorldCupBannerInfo(supportTeamInfo = activityInfo, gameInfo = gameInfo, isRoomOwner = isRoomOwner))
                        }
                        is Result2.Failed ->{
                            resultLiveData.bindLiveValue(null)
                        }
                    }
                }
                WorldCupSupportStatus.UN_SUPPORT_TEAM ->{
                    // The room owner gets a banner carrying only the support info, with no network
                    // call; other users also get game info.
                    if(isRoomOwner){
                        //房主
                        resultLiveData.bindLiveValue(WorldCupBannerInfo(supportTeamInfo = activityInfo, isRoomOwner = isRoomOwner))
                    }else{
                        when (val result = worldCupHttpService.getGameInfo()) {
                            is Result2.Success -> {
                                val gameInfo = result.data.data?.getOrNull(0) ?: run {
                                    resultLiveData.bindLiveValue(null)
                                    return@launch
                                }
                                resultLiveData.bindLiveValue(WorldCupBannerInfo(supportTeamInfo = activityInfo, gameInfo = gameInfo, isRoomOwner = isRoomOwner))
                            }
                            is Result2.Failed ->{
                                resultLiveData.bindLiveValue(null)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        return resultLiveData
    }

    override val roomInfoLiveData: MutableLiveData<CPActivityInfo>
        get() = activityInfoLiveData

    override fun setSeatMuted(roomId: Long, isRoomOwner: Boolean) {
        viewModelScope.launch {
            // The CP activity config is requested only when isRoomOwner is true, so a non-owner's
            // result never holds that key.
            val result = operationHttpService.getGlobalRoomConfig(GlobalRoomConfigReq(roomId,mutableListOf(
                GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value,
                GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value,
                GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value,
                GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value).apply {
                if(isRoomOwner) add(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
            }))
            // On Failed nothing is posted, and roomActivities keeps whatever value it had before.
            when (result) {
                is Result2.Success -> {
                    val data = result.data.data
                    val res = mutableMapOf<Int, List<ActivityItem>>()
                    // Stays UN_REACH_SUPPORT_TEAM when the response has no team-support entry at
                    // all.
                    var wcStatus = WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                    val configs = data?.configs
                    configs?.forEach { (configType, values) ->
                        if(configType==GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value){
                                // Example: values ["", ""] contains no non-empty string, so this
                                // counts as not supported. It then becomes UN_SUPPORT_TEAM if the
                                // TOP8 key is present in configs, even with an empty list, and
                                // UN_REACH_SUPPORT_TEAM if that key is absent. Values ["{...}"]
                                // give SUPPORTED_TEAM.
                                wcStatus =if(!values.isNullOrEmpty() && values.any { it.isNotEmpty() }){
                                    // 已支持
                                    WorldCupSupportStatus.SUPPORTED_TEAM
                                }else{
                                    //是否可选择火队(未支持的)
                                    if(configs[GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value]==null)
                                        WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                                    else
                                        WorldCupSupportStatus.UN_SUPPORT_TEAM
                                }
                        }
                        configTypeToBeanClass[configType]?.let {
                            // The as? cast drops any decoded object that is not an ActivityItem,
                            // so the list can be shorter than values.
                            val configList:List<ActivityItem> = values.mapNotNull { json->
                                fromJsonClass(it, json) as? ActivityItem
                            }.toList()
                            res[configType] = configList
                        }
                    }
                    // When not supported, any decoded team-support list is replaced by a single
                    // WorldCupActivityInfo that carries only the status. Observers therefore
                    // always see a world-cup entry in this case, even when the server sent no such
                    // config.
                    if (wcStatus!=WorldCupSupportStatus.SUPPORTED_TEAM)res[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value] = listOf(WorldCupActivityInfo(status = wcStatus))
                    roomActivities.setLiveValue(res, true)
                }
                is Result2.Failed -> {
                }
            }
        }
    }

    override val micStateLiveData: MutableLiveData<Map<Int, List<ActivityItem>>>
        get() = roomActivities

    /**
     * Sends a StartCPActivityReq through the manager and emits its Result2 unchanged, once.
     */
    override fun observeUserState(activityId: Long, roomId: Long): SingleEventLiveData<Result2<Any>> {
        return SingleEventLiveData<Result2<Any>>().apply {
            viewModelScope.launch {
                val result = roomActivityManager.value.fetchActivityList(StartCPActivityReq( activityId =  activityId, roomId = roomId))
                bindLiveValue(result)
            }
        }
    }

    /**
     * Same pattern as observeUserState, but with a StopCPActivityReq and fetchActivityDetail.
     */
    override fun observeSeatUser(activityId: Long, roomId: Long): SingleEventLiveData<Result2<Any>> {
        return SingleEventLiveData<Result2<Any>>().apply {
            viewModelScope.launch {
                val result = roomActivityManager.value.fetchActivityDetail(StopCPActivityReq(activityId =  activityId, roomId = roomId))
                bindLiveValue(result)
            }
        }
    }

    override fun observeSeatState(roomId: Long, activityId: Long): SingleEventLiveData<Result2<CPActivityInfo>> {
        return SingleEventLiveData<Result2<CPActivityInfo>>().apply {
            viewModelScope.launch {
                // Passes autoNotify = false to the manager.
                val result = roomActivityManager.value.queryActivityProgress(roomId, activityId, autoNotify = false)
                @Suppress("UNCHECKED_CAST")
                when(result){
                    is Result2.Success ->{
                        // A Success whose payload is null is turned into
                        // Failed(CommonDataNullError), so a Success seen by observers always holds
                        // a non-null CPActivityInfo.
                        val activityInfo = result.data.data
                        if(activityInfo==null)
                            bindLiveValue(Result2.Failed(CommonDataNullError()))
                        else
                            bindLiveValue(Result2.Success(activityInfo))
                    }
                    is Result2.Failed -> bindLiveValue(result)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        roomActivityManager.value.removeListener(this)
    }
}
