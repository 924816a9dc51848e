/*
 * Loads the paged list of followed rooms and publishes it to the UI through LiveData.
 * refreshRoomList resets paging, then runs the first-page request alongside the room service's
 * toggleSpeaker(true) call. It prepends a "mine" row, a spacer and a title row before the room
 * entries. loadMoreRoomList continues from the stored cursor and emits only rooms not already
 * shown. Both paths share cursor and seenRoomIds and build entries through processRoomListData.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import applog.Logger
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as send
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.RoomListType
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.service.getRoomService
import toast.showError
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.base.Result2
import app.room.api.RoomHttpApi
import app.room.model.RoomContentModel
import app.room.model.RoomItemBase
import app.room.model.RoomMineModel
import app.room.model.RoomSpaceModel
import app.room.model.RoomTitleModel

class FollowRoomListViewModel : BaseViewModel() {
    /**
     * Offset for the next page request, taken from the last successful response's nextOffset, or 0
     * when the response has no data.
     */
    private var cursor = 0
    private val pageSize: Int = 20
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.getService(RoomHttpApi::class.java)
    }
    /**
     * Room ids emitted since the last refresh, used by loadMoreRoomList to drop duplicates.
     */
    private val seenRoomIds = hashSetOf<Long>()

    val roomListLiveData: MutableLiveData<List<RoomItemBase>> = MutableLiveData() // 房间列表
    val moreRoomListLiveData: DefaultGatedLiveData<List<RoomItemBase>> = DefaultGatedLiveData() // 更多房间列表
    val emptyRoomListLiveData: DefaultGatedLiveData<List<RoomItemBase>> = DefaultGatedLiveData() // 无房间列表
    val refreshErrorLiveData: DefaultGatedLiveData<Any> = DefaultGatedLiveData() // 初始化页加载错误
    val noMoreLiveData: DefaultGatedLiveData<Any> = DefaultGatedLiveData() // 无更多数据
    val loadMoreErrorLiveData: DefaultGatedLiveData<Any> = DefaultGatedLiveData() // 加载更多数据错误

    /**
     * Fetches profiles for the distinct owner uids in one call. If that fetch fails, the map is
     * empty and every RoomContentModel gets a null user instead of the page failing. Entries are
     * appended to desList in srcList order.
     */
    private suspend fun processRoomListData(desList: ArrayList<RoomItemBase>, srcList: List<WPRoomInfo>) {
        val ownerUids = srcList.map { it.ownerUid }.toSet()
        val userInfoRlt = ProfileModule.fetchUserInfoMap(
            ownerUids,
            true,
            setOf(UserAttr.Basic, UserAttr.Country, UserAttr.Vip, UserAttr.SVIP)
        )
        val userInfoMap: Map<Long, UserInfo> = if (userInfoRlt is Result2.Success) userInfoRlt.data else mapOf()
        desList.addAll(srcList.map {
            // Ids are recorded while each room is converted, so everything emitted counts as seen.
            seenRoomIds.add(it.roomId)
            RoomContentModel(it, userInfoMap[it.ownerUid])
        })
    }

    fun loadMoreRoomList() {
        viewModelScope.launch {
            val roomListRlt = roomHttpService.getRoomList(
                RoomListType.FOLLOW.value,
                cursor,
                pageSize,
                ""
            )
            if (roomListRlt is Result2.Success) {
                cursor = roomListRlt.data.data?.nextOffset ?: 0
                val roomInfoList = roomListRlt.data.data?.pageRoomInfos
                if (roomInfoList.isNullOrEmpty()) {
                    noMoreLiveData.send("", true)
                    return@launch
                }
                // Example: if a page of 20 repeats 5 rooms already shown, 15 are emitted. If all
                // 20 repeat, it is treated as no more data.
                val uniqueRooms = roomInfoList.filter { it.roomId !in seenRoomIds }
                if (uniqueRooms.isEmpty()) {
                    noMoreLiveData.send("", true)
                    return@launch
                }
                val resultList = arrayListOf<RoomItemBase>()
                processRoomListData(resultList, uniqueRooms)
                moreRoomListLiveData.send(resultList, true)
            } else {
                // Any failed response signals a load-more error, and the cursor is left unchanged.
                loadMoreErrorLiveData.send("", true)
            }
        }
    }

    fun refreshRoomList() {
        // Reset happens before launching so the request below starts at offset 0 and rooms from
        // the old list are not filtered out later.
        cursor = 0
        seenRoomIds.clear()
        viewModelScope.launch {
            val roomListDeferred = async {
                roomHttpService.getRoomList(
                    RoomListType.FOLLOW.value,
                    cursor,
                    pageSize,
                    ""
                )
            }
            // Runs concurrently with the room list request, and both results are awaited before
            // the list is built.
            val myRoomDeferred = async {
                getRoomService().getAttrController().toggleSpeaker(true)
            }
            val roomListRlt = roomListDeferred.await()
            val myRoomRlt = myRoomDeferred.await()
            Logger.log("tag_room_list", "roomListRlt", roomListRlt)
            if (roomListRlt is Result2.Success) {
                cursor = roomListRlt.data.data?.nextOffset ?: 0
                val resultList = arrayListOf<RoomItemBase>()
                // Own room data on success, a null model when RoomNoExistError is returned, and no
                // mine row for any other failure.
                if (myRoomRlt is Result2.Success) {
                    resultList.add(RoomMineModel(myRoomRlt.data))
                } else if (myRoomRlt is Result2.Failed && myRoomRlt.error is RoomNoExistError) {
                    resultList.add(RoomMineModel(null))
                }
                // 20dp spacer converted to pixels.
                resultList.add(RoomSpaceModel(ScreenUtil.dpToPx(20f)))
                resultList.add(RoomTitleModel())
                val roomInfoList = roomListRlt.data.data?.pageRoomInfos
                if (roomInfoList.isNullOrEmpty()) {
                    // Even with no rooms, the mine, spacer and title rows are still delivered.
                    emptyRoomListLiveData.send(resultList, true)
                    return@launch
                }
                processRoomListData(resultList, roomInfoList)
                roomListLiveData.send(resultList, true)
            } else if (roomListRlt is Result2.Failed && roomListRlt.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                emptyRoomListLiveData.send(listOf(), true)
            } else {
                roomListRlt.showError()
                refreshErrorLiveData.send("", true)
            }
        }
    }
}
