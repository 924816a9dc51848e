/*
 * Loads room contribution rank boards and the room's contribution total, and publishes them
 * through two LiveData fields. getRoomRankList gets the joined room id, turns the requested period
 * into a yyyyMMdd date and a daily or weekly board code, calls the rank-board API, and posts a
 * RankListData holding either the list or the failure. getRoomContribute asks for the weekly board
 * with pullWhileEnterRoom set and posts only its total to contribution. A network listener added
 * in init and removed in onCleared also writes contribution from notifications whose room id
 * matches the current room.
 */
package com.lanlatix.weparty.room.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import api.rank.RankBoardApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.rank.data.RoomRankType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.room.data.BoardInfo
import app.room.data.RoomContributeNotify
import app.room.data.RoomRankRequest
import app.common.base.Result2

class RoomRankInfoViewModel : BaseViewModel() {

    /**
     * Written both by getRoomContribute and by matching push notifications, so the latest of the
     * two wins.
     */
    val contribution = MutableLiveData<Long>()
    val rankListData = MutableLiveData<RankListData>()
    /**
     * Resolved on the first .value access inside either loading method, not when the ViewModel is
     * built.
     */
    private val roomRankHttpService = lazy { App.instance.networkService.getService(RankBoardApi::class.java) }

    // Only accepts contribution updates for the room the user is currently in
    private val contributeUpdateListener = object: Sendable<RoomContributeNotify> {
        override fun getTag(): String {
            return "ROOM_CONTRIBUTE_UPDATE_NOTIFY"
        }

        override fun send(data: RoomContributeNotify) {
            // Pairs the current room id with the notification's; a null current id means the user
            // is in no room, so nothing is written.
            val (current, new) = getRoomService().getRoomState().getRoomId() to data.roomId
            if (current != null && current == new) {
                setLiveValue(contribution, data.contributeCoins, false)
            }
        }

        // Applies the same room check as send without writing anything, and rejects null data.
        override fun offer(data: RoomContributeNotify?): Boolean {
            if (data == null) return false
            val (current, new) = getRoomService().getRoomState().getRoomId() to data.roomId
            return current != null && current == new
        }

    }

    init {
        // Paired with removeListener in onCleared; without that removal the network service would
        // keep a reference to this ViewModel.
        App.instance.networkService.addListener(contributeUpdateListener)
    }

    /**
     * Every outcome, including a failed room id lookup or a null payload, posts a RankListData, so
     * an observer always gets a result paired with the type it asked for.
     */
    fun getRoomRankList(type: RoomRankType) {
        viewModelScope.launch {
            val roomId = when (val roomIdResult = getRoomService().getJoinController().getRoomIdFlow()) {
                is Result2.Failed -> {
                    setLiveValue(rankListData, RankListData(0, 0, 0, type to roomIdResult), false)
                    return@launch
                }
                is Result2.Success -> {
                    roomIdResult.data
                }
            }

            // Locale.ENGLISH keeps the digits ASCII on any device locale. THIS_WEEK and TODAY both
            // send today's date; LAST_WEEK goes back 7 days, landing in the previous week, and
            // YESTERDAY goes back 1 day.
            val requestDate = when (type) {
                RoomRankType.THIS_WEEK -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                RoomRankType.LAST_WEEK -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -7)
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(calendar.timeInMillis))
                }
                RoomRankType.TODAY -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                RoomRankType.YESTERDAY -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(calendar.timeInMillis))
                }
            }
            // The TODAY and YESTERDAY boards send DAILY (0); the two week boards send WEEKLY (1).
            val boardTime = if (type.isDaily) {
                BoardTime.DAILY
            } else {
                BoardTime.WEEKLY
            }.time
            when (val result = roomRankHttpService.value.getRoomContributeRankBoard(
                RoomRankRequest(
                    boardInfo = BoardInfo(time = boardTime, roomId = roomId),
                    boardDate = requestDate,
                    pullWhileEnterRoom = false
                )
            )) {
                is Result2.Failed -> {
                    setLiveValue(rankListData, RankListData(0, 0, 0, type to result), false)
                }
                is Result2.Success -> {
                    // The inner data is the response payload inside the success wrapper; a null
                    // payload becomes Failed(CommonDataNullError) so observers handle it as an
                    // error.
                    val response = result.data.data
                    if (response == null) {
                        setLiveValue(rankListData, RankListData(0, 0, 0, type to Result2.Failed(CommonDataNullError())), false)
                        return@launch
                    }
                    // Ranks are the 1-based positions in the returned list
                    response.topContributeUsers.forEachIndexed { index, rankInfo -> rankInfo.rank = index + 1 }
                    // The list is wrapped in a new Result2.Success paired with type, after the
                    // rank numbering above has been set.
                    setLiveValue(rankListData, RankListData(response.totalCoins, response.coins, response.rank, type to Result2.Success(response.topContributeUsers)), false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.removeListener(contributeUpdateListener)
    }

    /**
     * Failures, both of the room id lookup and of the request, are ignored here, so contribution
     * keeps its previous value.
     */
    fun getRoomContribute() {
        viewModelScope.launch {
            val roomId = when(val roomIdResult = getRoomService().getJoinController().getRoomIdFlow()) {
                is Result2.Failed -> {
                    return@launch
                }
                is Result2.Success -> {
                    roomIdResult.data
                }
            }
            when (val result = roomRankHttpService.value.getRoomContributeRankBoard(
                RoomRankRequest(
                    boardInfo = BoardInfo(
                        time = BoardTime.WEEKLY.time,
                        roomId = roomId
                    ),
                    boardDate = null,
                    pullWhileEnterRoom = true
                )
            )) {
                is Result2.Failed -> {

                }
                is Result2.Success -> {
                    val response = result.data.data ?: return@launch
                    setLiveValue(contribution, response.totalCoins, true)
                }
            }
        }
    }

    companion object {
        /**
         * The numeric codes sent as BoardInfo.time.
         */
        enum class BoardTime(val time: Int) {
            DAILY(0), WEEKLY(1)
        }

        /**
         * Returns epoch milliseconds for the same instants the request dates use: now for the
         * current periods, and now minus 7 or 1 days for the previous ones. Calendar.add carries
         * across month and year boundaries.
         */
        fun getRankTime(rankType: RoomRankType): Long {
            return when (rankType) {
                RoomRankType.THIS_WEEK -> Date().time
                RoomRankType.LAST_WEEK -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -7)
                    Date(calendar.timeInMillis).time
                }
                RoomRankType.TODAY -> Date().time
                RoomRankType.YESTERDAY -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    Date(calendar.timeInMillis).time
                }
            }
        }
    }
}
