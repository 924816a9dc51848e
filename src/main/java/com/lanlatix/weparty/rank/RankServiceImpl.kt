/*
 * Loads rank boards from the rank API and attaches each listed user's basic profile before
 * returning them. The top-info query gives a map of boards, each holding lists under keys 0, 1 and
 * 2. Uids from those lists are gathered into one set, fetched in one profile call, and written
 * back onto the items. The single-board query numbers its list from 1 and fills profiles the same
 * way. A failed API result gives null, while a failed profile fetch still returns the items.
 */
package com.lanlatix.weparty.rank

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import applog.AppLog
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.IRankService
import com.lanlatix.weparty.rank.viewmodel.RankViewModel
import listener.ListenerFactory
import app.common.base.Result2 as ApiResult
import app.rank.api.RankApi
import app.rank.data.BoardInfo
import app.rank.data.RankListItemData as RankListItem
import app.rank.data.RankListReq
import app.rank.data.RankListRes as RankListResponse

class RankServiceImpl : IRankService {

    /**
     * Created on first use, so the network service is asked for the API only when a request is
     * made.
     */
    private val rankHttpService: RankApi by lazy {
        App.instance.networkService.getService(RankApi::class.java)
    }

    /**
     * 提取用户ID的辅助方法
     */
    private fun extractUserIds(map: Map<Int, List<RankListItem>>?): Set<Long> {
        val userIds = mutableSetOf<Long>()
        // Only keys 0, 1 and 2 are read, and the set drops uids that repeat across lists.
        map?.get(0)?.let { list -> userIds.addAll(list.map { it.uid }) }
        map?.get(1)?.let { list -> userIds.addAll(list.map { it.uid }) }
        map?.get(2)?.let { list -> userIds.addAll(list.map { it.uid }) }
        return userIds
    }

    /**
     * 填充用户信息的辅助方法
     */
    private fun fillUserInfo(rankList: Map<Int, List<RankListItem>>?, userInfoMap: Map<Long, UserInfo>) {
        // With no profiles to apply, items keep whatever userInfo they already had.
        if (rankList.isNullOrEmpty() || userInfoMap.isEmpty()) return

        rankList[0]?.forEach { item ->
            userInfoMap[item.uid]?.let { item.userInfo = it }
        }
        rankList[1]?.forEach { item ->
            userInfoMap[item.uid]?.let { item.userInfo = it }
        }
        rankList[2]?.forEach { item ->
            userInfoMap[item.uid]?.let { item.userInfo = it }
        }
    }

    /**
     * 获取榜单基本信息
     */
    override suspend fun getRankList(boardTime: Long): Map<Int, Map<Int, List<RankListItem>>>? {
        val boardTimeInfo = DateTimeUtils.formatDateTime(boardTime)
        val apiResult = rankHttpService.getRankTopInfo(RankListReq(null, boardTimeInfo, null))
        AppLog.logResult("tag_rank", "getRankTopInfo, boardTime:$boardTimeInfo", apiResult)
        val result: Map<Int, Map<Int, List<RankListItem>>>? = when (apiResult) {
            is ApiResult.Success -> {
                apiResult.data.data
            }
            is ApiResult.Failed -> {
                null
            }
        }

        // A null or empty board map gives null rather than an empty map.
        if (result.isNullOrEmpty()) return null
        // Uids from outer keys 1, 2 and 0 are merged so one profile request covers every board;
        // boards under other keys come back unfilled.
        val userIds = mutableSetOf<Long>().apply {
            addAll(extractUserIds(result[1]))
            addAll(extractUserIds(result[2]))
            addAll(extractUserIds(result[0]))
        }

        val userRes = ProfileModule.fetchUserInfoMap(userIds, true, setOf(UserAttr.Basic))

        val userInfoMap = mutableMapOf<Long, UserInfo>()
        // A failed profile fetch is not fatal: the boards are still returned, only without user
        // info.
        if (userRes is ApiResult.Success) {
            userInfoMap.putAll(userRes.data)
        }

        fillUserInfo(result[1], userInfoMap)
        fillUserInfo(result[2], userInfoMap)
        fillUserInfo(result[0], userInfoMap)

        return result
    }

    override fun getRankCount(): Int {
        val rankStyles = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_RANK_STYLE)
        val firstStyle = rankStyles?.firstOrNull()?.toIntOrNull()
        // Uses the first GLOBAL_RANK_STYLE value as an integer; a missing config or a non-numeric
        // value gives 1.
        return firstStyle ?: 1
    }

    /**
     * 获取榜单列表
     */
    suspend fun getRankList(boardInfo: BoardInfo): List<RankListItem>? {
        // Always null; it only appears in the log line.
        val boardDate: String? = null
        // The board boardInfo names, at the current time.
        val boardTime = DateTimeUtils.formatDateTime(System.currentTimeMillis())
        val rankData = rankHttpService.getRankBoard(
            RankListReq(boardInfo, boardTime, null)
        )
        AppLog.logResult(
            "tag_rank",
            "getRankList, range:${boardInfo.range}, type:${boardInfo.type}, time:${boardInfo.time}, " +
                    "boardTime:$boardTime, boardDate:$boardDate",
            rankData
        )
        val result: RankListResponse?
        when (rankData) {
            is ApiResult.Success -> {
                result = rankData.data.data
                if (result == null) {
                    return null
                }
            }
            is ApiResult.Failed -> {
                return null
            }
        }

        // The !! cannot throw, because the Success branch returns when data is null and Failed
        // always returns.
        val rankList: List<RankListItem> = result!!.rankList
        val userIds: Set<Long> = rankList.map { it.uid }.toSet()
        val userRes = ProfileModule.fetchUserInfoMap(userIds, true, setOf(UserAttr.Basic))
        val userInfoMap = mutableMapOf<Long, UserInfo>()
        if (userRes is ApiResult.Success) {
            userInfoMap.putAll(userRes.data)
        }
        // 排名从1开始
        for (index in rankList.indices) {
            val item = rankList[index]
            // Assigned even when no profile was fetched, so such items get null userInfo.
            item.userInfo = userInfoMap[item.uid]
            item.rankIndex = index + 1
        }
        return rankList
    }

    /**
     * 1 maps to the gift placeholder, 2 to the star one, and any other value, 0 included, to the
     * party one.
     */
    override fun getRankIndex(isPlayer: Int): Int {
        return when (isPlayer) {
            1 -> R.drawable.rank_top_gift_avatar_holder_ic
            2 -> R.drawable.rank_top_star_avatar_holder_ic
            else -> R.drawable.rank_top_party_avatar_holder_ic
        }
    }

    override fun observeRank(owner: ViewModelStoreOwner): ListenerFactory {
        // Scoped to owner, so repeated calls with the same owner return the same view model.
        return ViewModelProvider(owner)[RankViewModel::class]
    }

    override fun getService(): ServiceProvider<IRankService> {
        // The implementation serves as its own provider.
        return this
    }
}
