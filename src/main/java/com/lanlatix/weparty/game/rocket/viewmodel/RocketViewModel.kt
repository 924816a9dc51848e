/*
 * Tracks one room's rocket and pushes its level, progress percent, round, rewards, limited-time
 * gifts and top users into LiveData. fetchRocketProgress stores the room and rank flag, then loads
 * a server snapshot that fills levelInfoMap and the per-level reward and gift maps. After that,
 * callbacks from the rocket manager update progress, level and round in place; the listener is
 * added in init and removed in onCleared. Progress and level callbacks for other rooms are
 * ignored, though upgrade and entry notifications can still be forwarded. Effect downloads each
 * hand back their own one-shot LiveData.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.game.rocket.manager.IRocketManager
import com.lanlatix.weparty.game.rocket.manager.getRocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import kotlinx.coroutines.launch
import app.common.base.Result2
import app.rocket2.RocketInfo
import rocketapi.IRocketViewModel
import rocket.RocketLevelInfo
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketRoundInfo
import app.rocket.RocketRankUserInfo
import app.rocket.RocketUpgradeNotify
import app.rocket.listener.RocketListener

class RocketViewModel : BaseViewModel(), IRocketViewModel, RocketListener {

    /**
     * 房间ID
     */
    private var roomId: Long = 0
    /**
     * 是否需要排行榜
     */
    private var needRank = false

    /**
     * Raw progress value from info.currValue or onRocketUpdate, on the same scale as each level's
     * coins in levelInfoMap.
     */
    private var progress = 0L

    /**
     * Level whose coin band the percent is measured in; stays LEVE1 until the snapshot or a level
     * callback sets it.
     */
    private var currentLevel: RocketLevel = RocketLevel.LEVE1

    /**
     * 火箭信息Map（key为level）
     */
    private var levelInfoMap = hashMapOf<Int, RocketLevelInfo>()

    /**
     * 轮数
     */
    override val rocketProgressLiveData = MutableLiveData<RocketRoundInfo>()

    /**
     * 火箭进度
     */
    override val rocketResultLiveData = MutableLiveData<Pair<RocketLevel, Int>>()

    /**
     * 火箭奖励详情
     */
    val rewardDetailLiveData = MutableLiveData<Map<Int, List<RewardDetailData>>>()

    /**
     * 限时礼物
     */
    val roomLimitTimeGiftLiveData = MutableLiveData<List<RoomLimitTimeGiftData>>()

    val pendingLiveData = MutableLiveData<Any>()

    /**
     * The round's top users by rank.
     */
    val topRanks = MutableLiveData<Map<Int, RocketRankUserInfo>>()

    /**
     * 火箭通知
     */
    override val rocketStatusLiveData = DefaultGatedLiveData<RocketUpgradeNotify>()

    /**
     * Set from onRoomEntered for every notify, with no room check.
     */
    override val rocketInfoLiveData = DefaultGatedLiveData<RocketRewardIssueNotify>()

    init {
        // Paired with removeListener in onCleared, so callbacks stop once the model is cleared.
        getRocketManager().addListener(this)
    }

    /**
     * Each call returns a fresh one-shot LiveData that later gets the download result; the work
     * runs in viewModelScope and is cancelled when the model is cleared.
     */
    fun getLaunchPadEffectPath(): SingleEventLiveData<Result2<WeFile>> {
        return SingleEventLiveData<Result2<WeFile>>().also { result ->
            viewModelScope.launch {
                fetchLaunchPadEffectPath(result)
            }
        }
    }

    fun getLaunchPadRocketEffectPath(level: RocketLevel): SingleEventLiveData<Result2<WeFile>> {
        return SingleEventLiveData<Result2<WeFile>>().also { result ->
            viewModelScope.launch {
                fetchLaunchPadRocketEffectPath(result, level)
            }
        }
    }

    /**
     * Same pattern as the launch pad methods, but for the level's launch effect.
     */
    override fun fetchLevelConfig(level: RocketLevel): SingleEventLiveData<Result2<WeFile>> {
        return SingleEventLiveData<Result2<WeFile>>().also { result ->
            viewModelScope.launch {
                fetchRocketLaunchEffectPath(result, level)
            }
        }
    }

    override fun fetchRocketProgress(roomId: Long, needRank: Boolean): SingleEventLiveData<RocketInfo?> {
        // Room and rank flag are stored before the load starts, so callbacks arriving during the
        // load already match this room.
        this.roomId = roomId
        this.needRank = needRank
        return SingleEventLiveData<RocketInfo?>().also { result ->
            viewModelScope.launch {
                fetchRocketInfo(roomId, needRank, result)
            }
        }
    }

    /**
     * Before any snapshot, levelInfoMap is empty and the posted percent is 0.
     */
    override fun onRocketUpdate(roomId: Long, progress: Long) {
        if (this.roomId != roomId) {
            return
        }
        this.progress = progress
        setLiveValue(rocketResultLiveData, currentLevel to currentProgressPercent(), false)
        if (needRank) {
            // Round falls back to 0 when no round info has been posted yet.
            val round = rocketProgressLiveData.value?.currRoundNum ?: 0
            // Captured now so the launched fetch uses the level at update time, even if
            // currentLevel changes before it runs.
            val level = currentLevel
            viewModelScope.launch {
                fetchRocketTopUser(round, level)
            }
        }
    }

    override fun onRocketNotify(data: RocketUpgradeNotify) {
        if (data.roomId == roomId) {
            // An upgrade to level n moves the rocket on to level n+1, e.g. 2 gives the level
            // numbered 3; any next level above LEVE4's number stays LEVE4.
            val nextLevel = data.level + 1
            var level = RocketLevel.LEVE4
            if (nextLevel <= level.level) {
                level = RocketLevel.fromLevel(nextLevel)
            }
            updateLevel(data.roundNum, level, needRank)
        }
        // Forwarded for any room when IRocketManager.isLevelAllowed accepts it; the room check
        // above only guards the level change.
        if (IRocketManager.isLevelAllowed(data)) {
            setLiveValue(rocketStatusLiveData, data, false)
        }
    }

    override fun onRoomEntered(notify: RocketRewardIssueNotify) {
        setLiveValue(rocketInfoLiveData, notify, false)
    }

    override fun onRocketLevelChanged(roundNum: Int, level: RocketLevel) {
        // Forced so the percent, top users, rewards and gifts are posted again even when the level
        // is unchanged.
        updateLevel(roundNum, level, needRank, isForceUpdate = true)
    }

    fun updateLevel(roundNum: Int, level: RocketLevel, needRank: Boolean, isForceUpdate: Boolean = false) {
        val oldLevel = currentLevel
        // An unchanged level is skipped unless forced, so repeated notifies for one level do not
        // refetch top users.
        if (!isForceUpdate && oldLevel == level) {
            return
        }
        currentLevel = level
        // Progress is kept; only the band it is measured against changes.
        setLiveValue(rocketResultLiveData, level to currentProgressPercent(), true)
        if (needRank) {
            viewModelScope.launch {
                fetchRocketTopUser(roundNum, level)
            }
            // 当前火箭等级对应的奖励
            setLiveValue(rewardDetailLiveData, rewardDetailMap[level.level] ?: hashMapOf<Int, List<RewardDetailData>>(), true)
            // 当前火箭等级对应的限时礼物
            setLiveValue(roomLimitTimeGiftLiveData, roomLimitTimeGiftMap[level.level] ?: listOf<RoomLimitTimeGiftData>(), true)
        }
    }

    override fun onRocketBroadcast(data: RocketUpgradeNotify) {
        if (data.roomId != roomId) {
            return
        }
        // Nothing is posted before a snapshot exists, since totalRoundNum is only known from the
        // last posted round info.
        val old = rocketProgressLiveData.value ?: return
        val roundNum = data.roundNum
        setLiveValue(rocketProgressLiveData, RocketRoundInfo(roundNum, old.totalRoundNum, data.nextRoundStartSec, false), true)
    }

    /**
     * Percent through the current level's band, from the previous level's coins (0 for the first)
     * up to this level's. Example: prev 1000, curr 3000, progress 2000 gives 1000*100/2000 = 50;
     * progress below prev gives 0 and above curr caps at 100. No info for the current level, or
     * equal thresholds, gives 0.
     */
    private fun currentProgressPercent(): Int {
        val curr = levelInfoMap[currentLevel.level]?.coins ?: return 0
        val prev = levelInfoMap[currentLevel.level - 1]?.coins ?: 0L
        val diff = curr - prev
        if (diff == 0L) {
            return 0
        }
        val percent = if (progress < prev) 0L else ((progress - prev) * 100 / diff)
        return if (percent > 100) 100 else percent.toInt()
    }

    override fun onCleared() {
        super.onCleared()
        getRocketManager().removeListener(this)
    }

    private suspend fun fetchLaunchPadEffectPath(result: SingleEventLiveData<Result2<WeFile>>) {
        bindLiveValue(result, getRocketManager().downloadLaunchPadEffect())
    }

    private suspend fun fetchLaunchPadRocketEffectPath(result: SingleEventLiveData<Result2<WeFile>>, level: RocketLevel) {
        bindLiveValue(result, getRocketManager().downloadLaunchPadRocketEffect(level))
    }

    private suspend fun fetchRocketLaunchEffectPath(result: SingleEventLiveData<Result2<WeFile>>, level: RocketLevel) {
        bindLiveValue(result, getRocketManager().downloadRocketLaunchEffect(level))
    }

    /**
     * The room's rocket from the server: each level's coins (for the progress percent), rewards and
     * limited-time gifts, the coins given so far and the round. A failed load answers null.
     */
    private suspend fun fetchRocketInfo(roomId: Long, needRank: Boolean, result: SingleEventLiveData<RocketInfo?>) {
        // A failure changes no state and answers null.
        val res = getRocketManager().getRocketInfo(roomId, needRank)
        if (res !is Result2.Success) {
            bindLiveValue(result, null)
            return
        }
        val info = res.data
        val levelInfos = info.levelInfos.orEmpty()
        // Replaces the level map wholesale; if two entries share a level, the last one wins.
        levelInfoMap = levelInfos.associateByTo(hashMapOf()) { it.level }
        levelInfos.forEach { levelInfo ->
            levelInfo.rewards?.let { rewardDetailMap[levelInfo.level] = it }
            levelInfo.limitTimeGifts?.let { roomLimitTimeGiftMap[levelInfo.level] = it }
        }
        progress = info.currValue
        // Set before the percent is posted, since currentProgressPercent reads it.
        currentLevel = RocketLevel.fromLevel(info.level)
        setLiveValue(rocketProgressLiveData, RocketRoundInfo(info.roundNum, info.totalRoundNum, info.nextRoundStartSec, false), true)
        setLiveValue(rocketResultLiveData, currentLevel to currentProgressPercent(), true)
        if (needRank) {
            setLiveValue(rewardDetailLiveData, rewardDetailMap[currentLevel.level] ?: hashMapOf<Int, List<RewardDetailData>>(), true)
            setLiveValue(roomLimitTimeGiftLiveData, roomLimitTimeGiftMap[currentLevel.level] ?: listOf<RoomLimitTimeGiftData>(), true)
            // Awaited inline, so the result below is bound only after the top-users request
            // finishes.
            fetchRocketTopUser(info.roundNum, currentLevel)
        }
        bindLiveValue(result, info)
    }

    /**
     * The top users of the round at the level, by rank.
     */
    private suspend fun fetchRocketTopUser(roundNum: Int, level: RocketLevel) {
        // Only a success updates topRanks; a failure leaves the previous map in place. Users
        // sharing a rank collapse to the last one.
        val res = getRocketManager().getTopRewardUsers(roundNum, level)
        if (res is Result2.Success) {
            setLiveValue(topRanks, res.data.associateBy { it.rank }, true)
        }
    }

    /**
     * 火箭奖励信息（key为level）
     */
    private val rewardDetailMap = hashMapOf<Int, Map<Int, List<RewardDetailData>>>()

    /**
     * 限时礼物信息（key为level）
     */
    private val roomLimitTimeGiftMap = hashMapOf<Int, List<RoomLimitTimeGiftData>>()

}
