/*
 * Backs a room list screen by paging popular rooms from the room HTTP service, fetching home top
 * banners and rank snapshots, and looking up a hot room id. refreshRooms and loadMoreRooms both go
 * through getRoomList. They share nextOffset and displayedRoomIds: a refresh starts again at
 * offset 0 and clears the seen ids, and each later page continues from the offset the server
 * returned. Banner and rank refreshes each use a loading flag and a 300000 ms (five minute) window
 * so repeated calls do not repeat requests. Room and hot-room results come back on a new
 * SingleEventLiveData for each call, while banners and ranks are posted to shared LiveData fields.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata3.LiveDataProvider
import app.common.base.DownloadError
import app.common.base.Result2
import app.rank.data.RankListItemData as RankListItem
import app.room.api.RoomHttpApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.OperationModule
import banner.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomListType
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.roomlist.RoomCPData
import com.lanlatix.weparty.room.roomlist.RoomFamilyItem
import com.lanlatix.weparty.room.roomlist.RoomFamilyLabelData
import com.lanlatix.weparty.room.roomlist.RoomSocialStarItem
import room.notify.DiffItem
import room.notify.RoomListItemData
import room.notify.RoomListRankData
import kotlinx.coroutines.launch
import java.util.EnumMap

class RoomListViewModel : BaseViewModel(), LiveDataProvider {

    // 上次刷新时间
    private var lastBannerRefreshTime = 0L

    // 上次刷新时间
    private var lastRankRefreshTime = 0L

    // 是否在加载
    private var isBannerLoading = false

    /**
     * Rank count from the last completed rank load, so a change in count forces a reload even
     * inside the five minute window.
     */
    private var lastRankType: Int ?= null

    /**
     * Set while getRankInfo runs, so overlapping refreshRanks calls return early.
     */
    private var isRankLoading = false

    private val roomHttpService by lazy {
        App.instance.networkService.getService(RoomHttpApi::class.java)
    }

    val bannerLiveData = MutableLiveData<List<BannerInfo>>()

    val rankLiveData = MutableLiveData<RoomListRankData>()

    /**
     * Server-supplied offset of the next page, replaced on every successful page and sent only
     * when refresh is false.
     */
    private var nextOffset = 0

    /**
     * Room ids already emitted since the last refresh, so loadMoreRooms never shows a room twice.
     */
    private val displayedRoomIds = HashSet<Long>()

    /**
     * Requests 20 popular rooms, passing the user's family id when there is one. On refresh it
     * also inserts the family label and the three star cards. Rooms are then wrapped for display
     * and repeated ones are dropped.
     */
    suspend fun getRoomList(refresh: Boolean): Result2<List<DiffItem>> {
        val selfInfo = ProfileModule.getSelfInfo()
        val familyId = selfInfo?.familyInfo?.id
        val resultListType = RoomListType.Popular.value
        val result = roomHttpService.getRoomList(
            resultListType,
            if (refresh) 0 else nextOffset,
            20,
            myFamilyId = familyId,
        )
        val newData = mutableListOf<DiffItem>()
        when (result) {
            is Result2.Failed -> return result
            is Result2.Success -> {
                // A success with no payload is reported as a failure rather than an empty page.
                val res = result.data.data ?: return Result2.Failed(CommonDataNullError())
                newData.addAll(res.pageRoomInfos)
                nextOffset = res.nextOffset
                if (refresh) {
                    displayedRoomIds.clear()
                    val familyInfos = res.familyInfos
                    if (!familyInfos.isNullOrEmpty()) {
                        // The family room is removed from the page so it appears only through its
                        // label entry.
                        newData.removeAll { wpRoomInfo -> wpRoomInfo is WPRoomInfo && wpRoomInfo.roomId == familyInfos[0].roomId }
                        // The label goes at index 1, after the first room, or alone when the page
                        // held only the family room.
                        if (newData.isNotEmpty()) {
                            newData.add(1, RoomFamilyLabelData(familyInfos[0]))
                        } else {
                            newData.add(RoomFamilyLabelData(familyInfos[0]))
                        }
                    }
                    // The check uses the server's page size, not newData. With 20 rooms the cards
                    // sit at indexes 4 to 6. With 3 rooms they are appended at the end.
                    if (res.pageRoomInfos.size < 5) {
                        newData.add(RoomSocialStarItem(0))
                        newData.add(RoomCPData(res.topCpStarInfo))
                        newData.add(RoomFamilyItem(res.topFamilyStarInfo))
                    } else {
                        newData.add(4, RoomSocialStarItem(0))
                        newData.add(5, RoomCPData(res.topCpStarInfo))
                        newData.add(6, RoomFamilyItem(res.topFamilyStarInfo))
                    }
                }
                // Ids are recorded as they are seen, so a room repeated within one page is also
                // kept only once; non-room items always pass through.
                val filterList = mutableListOf<DiffItem>()
                newData.forEach {
                    if (it is WPRoomInfo) {
                        if (!displayedRoomIds.contains(it.roomId)) {
                            filterList.add(RoomListItemData(it))
                        }
                        displayedRoomIds.add(it.roomId)
                    } else {
                        filterList.add(it)
                    }
                }
                return Result2.Success(filterList)
            }
        }
    }

    /**
     * A null or empty list gives an empty result. Otherwise it keeps up to the first three entries
     * and drops any without user info.
     */
    private fun toTopUserList(rankListEntities: List<RankListItem>?): List<UserInfo> {
        return if (rankListEntities.isNullOrEmpty()) {
            emptyList()
        } else {
            // 取前三位数据
            rankListEntities.subListSafe(0, 3).mapNotNull {
                it.userInfo
            }
        }
    }

    /**
     * A rank count of 1 returns bare data with no lists. Otherwise outer snapshot index 1 fills
     * rankSnapshots, 2 fills rankHistory and 0 fills rankEntries, each taking inner indexes 0 to
     * 2.
     */
    private suspend fun getRankInfo(rankCount: Int): RoomListRankData {
        if (rankCount == 1) {
            return RoomListRankData(0)
        }
        val snapshots = RankModule.getRankList(System.currentTimeMillis())
        return RoomListRankData(0).apply {
            rankSnapshots = arrayListOf<List<UserInfo>>().apply {
                add(toTopUserList(snapshots?.get(1)?.get(0)))
                add(toTopUserList(snapshots?.get(1)?.get(1)))
                add(toTopUserList(snapshots?.get(1)?.get(2)))
            }
            rankHistory = arrayListOf<List<UserInfo>>().apply {
                add(toTopUserList(snapshots?.get(2)?.get(0)))
                add(toTopUserList(snapshots?.get(2)?.get(1)))
                add(toTopUserList(snapshots?.get(2)?.get(2)))
            }
            rankEntries = arrayListOf<List<UserInfo>>().apply {
                add(toTopUserList(snapshots?.get(0)?.get(0)))
                add(toTopUserList(snapshots?.get(0)?.get(1)))
                add(toTopUserList(snapshots?.get(0)?.get(2)))
            }
        }
    }

    /**
     * Each read of this property starts a new hot room request and returns a fresh LiveData. Any
     * failure is replaced with DownloadError.
     */
    override val liveData: SingleEventLiveData<Result2<Long>> get() {
        val liveData = SingleEventLiveData<Result2<Long>>()
        viewModelScope.launch {
            when (val result = RoomModule.getHotRoomId()) {
                is Result2.Success -> bindLiveValue(liveData, result)
                is Result2.Failed -> bindLiveValue(liveData, Result2.Failed(DownloadError()))
            }
        }
        return liveData
    }

    /**
     * Skips when a load is running, or when the count is unchanged and the last load was under
     * 300000 ms ago. For example, after a load at 1,000,000 ms, a call at 1,200,000 ms with the
     * same count is skipped.
     */
    fun refreshRanks() {
        viewModelScope.launch {
            if(isRankLoading) {
                return@launch
            }
            val result = RankModule.getRankCount()
            if(lastRankType == result && lastRankRefreshTime + 300000 > System.currentTimeMillis()) {
                return@launch
            }
            isRankLoading = true
            val rankResult = getRankInfo(result)
            lastRankType = result
            isRankLoading = false
            // The time is taken after the load finishes, so the window starts from completion.
            lastRankRefreshTime = System.currentTimeMillis()
            setLiveValue(rankLiveData, rankResult, true)
        }
    }

    /**
     * Same request and error mapping as the liveData property, as an explicit call.
     */
    fun getRandomRoomId(): SingleEventLiveData<Result2<Long>> {
        val liveData = SingleEventLiveData<Result2<Long>>()
        viewModelScope.launch {
            when (val result = RoomModule.getHotRoomId()) {
                is Result2.Success -> bindLiveValue(liveData, result)
                is Result2.Failed -> bindLiveValue(liveData, Result2.Failed(DownloadError()))
            }
        }
        return liveData
    }

    fun refreshBanners() {
        viewModelScope.launch {
            if (isBannerLoading) {
                return@launch
            }

            if(lastBannerRefreshTime + 300000 > System.currentTimeMillis()) {
                return@launch
            }

            isBannerLoading = true

            val result = OperationModule.fetchBannerGroups(listOf(BannerType.HOME_TOP_BANNER))

            // The flag is cleared before the result is checked, so a failure leaves the timestamp
            // unchanged and the next call retries at once.
            isBannerLoading = false

            when(result) {
                is Result2.Failed -> return@launch
                is Result2.Success -> {}
            }

            lastBannerRefreshTime = System.currentTimeMillis()

            // A response without the home top group posts an empty list.
            val banners = result.data[BannerType.HOME_TOP_BANNER]
            setLiveValue(bannerLiveData, banners ?: emptyList<BannerInfo>(), true)
        }
    }

    /**
     * Reloads from offset 0, which also resets the ids used for deduplication.
     */
    fun refreshRooms(): SingleEventLiveData<Result2<List<DiffItem>>> {
        val liveData = SingleEventLiveData<Result2<List<DiffItem>>>()
        viewModelScope.launch {
            val result = getRoomList(true)
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * Continues from nextOffset. Before any page has loaded this is still 0.
     */
    fun loadMoreRooms(): SingleEventLiveData<Result2<List<DiffItem>>> {
        val liveData = SingleEventLiveData<Result2<List<DiffItem>>>()
        viewModelScope.launch {
            val result = getRoomList(false)
            bindLiveValue(liveData, result)
        }
        return liveData
    }


}
