/*
 * Pages through the recently visited room ids 20 at a time, fetching room info for each page and
 * then the owners' profiles, and publishes the rooms gathered so far through roomListState.
 * loadRecentRoomList decides whether to reset paging and refresh the id list from
 * recentRoomListManager before handing off to loadNextPage. The view model registers as a manager
 * listener when built and unregisters in onCleared; id changes only raise roomsChangedSignal.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.room.api.RoomHttpApi
import app.room.model2.GetRoomsInfoReq
import room.notify.RoomListItemData
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.roomlist.recently.manager.RecentRoomListApi
import com.lanlatix.weparty.room.roomlist.recently.manager.recentRoomListManager
import kotlinx.coroutines.launch

class RecentRoomListViewModel : BaseViewModel(), RecentRoomListApi.RoomIdsListener {

    private val roomHttpService by lazy {
        App.instance.networkService.getService(RoomHttpApi::class.java)
    }

    /**
     * Advances only after a Success response, so a failed page is requested again at the same
     * offset on the next call.
     */
    var pageIndex: Int = 0
        private set
    val allRoomIds = mutableListOf<Long>()
    private val loadedRoomIds = mutableSetOf<Long>()
    private val rooms = mutableListOf<RoomListItemData>()
    val roomListState = MutableLiveData<Result2<List<RoomListItemData>>>()

    init {
        recentRoomListManager.addListener(this)
    }

    fun loadRecentRoomList(reload: Boolean) {
        viewModelScope.launch {
            if (reload) {
                viewModelScope.launch {
                    pageIndex = 0
                    loadedRoomIds.clear()
                    rooms.clear()
                    // Copied before the reload so the fresh list can be compared with the previous
                    // one.
                    val oldRoomList = mutableListOf<Long>().apply { addAll(allRoomIds) }
                    val reloadRoomList = recentRoomListManager.loadRoomIdList()
                    // The ids are replaced when the lists differ in size or at any index; for
                    // example old [5, 7] and new [7, 5] have equal size but differ at index 0, so
                    // allRoomIds becomes [7, 5]. Paging restarts from page 0 either way.
                    if (oldRoomList.size != reloadRoomList.size) {
                        allRoomIds.clear()
                        allRoomIds.addAll(reloadRoomList)
                        loadNextPage()
                        return@launch
                    } else {
                        oldRoomList.mapIndexed { index, value ->
                            if (value != reloadRoomList[index]) {
                                allRoomIds.clear()
                                allRoomIds.addAll(reloadRoomList)
                                loadNextPage()
                                return@launch
                            }
                        }
                    }
                    loadNextPage()
                }
            } else {
                loadNextPage()
            }
        }
    }

    private fun loadNextPage() {
        viewModelScope.launch {
            // pages hold 20 room ids each
            val start = pageIndex * 20
            val end = start + 20
            var newPage = subListSafe(start, end, allRoomIds).filter { !loadedRoomIds.contains(it) }
            // Past the end of the ids, the current rooms are published again so observers still
            // receive a result.
            if (newPage.isEmpty()) {
                setLiveValue(roomListState, Result2.Success(rooms), true)
                return@launch
            }
            // 尝试获取房间信息
            val roomInfoState = roomHttpService.getRoomInfo(GetRoomsInfoReq(roomIds = newPage, true))
            // The failure is shown only when nothing has loaded yet; otherwise the rooms already
            // shown stay visible.
            if (roomInfoState is Result2.Failed) {
                if (rooms.isEmpty()) {
                    setLiveValue(roomListState, roomInfoState, true)
                } else {
                    setLiveValue(roomListState, Result2.Success(rooms), true)
                }
                return@launch
            }
            if (roomInfoState !is Result2.Success) return@launch
            pageIndex++
            val roomInfoList = roomInfoState.data.data?.roomInfos.orEmpty()
            val roomInfoMap = roomInfoList.associateBy { it.roomId }
            val ownerUids = roomInfoList.map { it.ownerUid }.toSet()
            // 尝试获取用户昵称
            val userInfoState = ProfileModule.fetchUserInfoMap(ownerUids, true, setOf(UserAttr.Basic, UserAttr.Country, UserAttr.Vip, UserAttr.SVIP))
            // A profile failure is not fatal; rooms are still listed, just without owner name,
            // flag or gender.
            val userInfoMap: Map<Long, UserInfo> = if (userInfoState is Result2.Success) {
                userInfoState.data
            } else emptyMap()

            val loadedRooms = mutableListOf<RoomListItemData>()
            // Walks newPage rather than the response so rooms keep their recent order; ids absent
            // from the response are skipped.
            newPage.forEach { roomId ->
                val info = roomInfoMap[roomId] ?: return@forEach
                val userInfo = userInfoMap[info.ownerUid]
                if (userInfo != null) {
                    info.ownerFlag = userInfo.flag.orEmpty()
                    info.ownerName = userInfo.name
                    info.ownerGender = userInfo.gender
                    info.userInfo = userInfo
                }
                loadedRooms.add(RoomListItemData(info))
            }
            rooms.addAll(loadedRooms)
            // The same mutable rooms list instance is published on every update.
            setLiveValue(roomListState, Result2.Success(rooms), true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        recentRoomListManager.removeListener(this)
    }

    override fun onRoomIdsChanged(roomIds: List<Long>) {
        // Only signals observers; no reload starts here.
        setLiveValue(roomsChangedSignal, true, true)
    }

    val roomsChangedSignal = MutableLiveData<Boolean>()
}
