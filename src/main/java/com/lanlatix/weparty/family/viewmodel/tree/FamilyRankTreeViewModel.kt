/*
 * Backs the family weekly-rank page. Each public request method launches a coroutine on
 * viewModelScope, calls FamilyApi, turns the response into a Result2 and hands it to a new
 * SingleEventLiveData, which is returned to the caller at once. A success whose data payload is
 * null becomes a failure, so observers only get Success when a value is present.
 * getWeeklyRankBoard also feeds the shared board and countdown LiveData and starts a one-second
 * UI-thread countdown, which onCleared stops. getWeeklyConfig also stores its result in
 * weeklyConfig.
 */
package com.lanlatix.weparty.family.viewmodel.tree

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.manager.familyManager
import app.common.base.DownloadError
import app.common.base.Result2
import app.common.base.lazyNone
import familyerror.mapError
import app.family.api.FamilyApi
import app.family.model.FamilyReward
import app.family.model.FamilyRewardwReq as FamilyRewardReq
import app.family.model.FamilyStarInfoData
import app.family.model.FamilyWeeklyRankListData
import app.family.model.FamilyWeeklyReq
import app.family.model.RelationShipRoomInfo
import kotlinx.coroutines.launch

class FamilyRankTreeViewModel : BaseViewModel() {
    val countdownLiveData = MutableLiveData<Long>() // 倒计时LiveData
    val weeklyRankBoardLiveData = MutableLiveData<FamilyWeeklyRankListData>() // 周榜LiveData
    /**
     * Despite its name, it carries the board's remainingTime, which getWeeklyRankBoard reads back
     * to seed the countdown.
     */
    val familyIdLiveData = MutableLiveData<Long>() // 剩余时间LiveData
    /** The last answer of getWeeklyConfig, shared by the page's reward tabs. */
    val weeklyConfig = MutableLiveData<Result2<FamilyReward>>()

    /**
     * Resolved on first use, so the network service is only looked up once a request is made.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    // 倒计时秒数
    private var countdownSeconds: Long = 0

    // 倒计时任务
    private val countDownTimerRunnable: Runnable by lazyNone {
        // Each tick runs on the UI thread, lowers countdownSeconds by one and publishes it, then
        // reposts itself after 1000 ms while the count is above zero. Starting from 3, it emits 2,
        // 1 and 0 one second apart, then stops. The lazy property lets the runnable repost its own
        // instance.
        Runnable {
            countdownSeconds -= 1  // 每秒减少1s
            countdownLiveData.setLiveValue(countdownSeconds, true)
            if (countdownSeconds > 0) {
                postToUiThreadDelayed(countDownTimerRunnable, 1000)
            }
        }
    }

    // 获取周榜第一名的信息
    fun getTopOneFamilyRankInfo(
        boardDate: String
    ): SingleEventLiveData<Result2<FamilyStarInfoData>> {
        val liveData = SingleEventLiveData<Result2<FamilyStarInfoData>>()
        viewModelScope.launch {
            val req = FamilyWeeklyReq(
                boardDate = boardDate,
                familyId = null,
                needTopMemberNum = 30
            )

            // Every failure, whether from the call or from a null payload, becomes a plain
            // DownloadError. The server error is not mapped here.
            val result = when (val response = familyHttpService.getTopOneFamilyRankInfo(req)) {
                is Result2.Success -> {
                    response.data.data?.let { value ->
                        Result2.Success(value)
                    } ?: Result2.Failed(DownloadError())
                }
                is Result2.Failed -> {
                    Result2.Failed(DownloadError())
                }
            }
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    // 获取家族周榜信息
    fun getWeeklyRankBoard(
        boardDate: String,
        familyId: Long?
    ): SingleEventLiveData<Result2<FamilyWeeklyRankListData>> {
        val liveData = SingleEventLiveData<Result2<FamilyWeeklyRankListData>>()
        viewModelScope.launch {
            val req = FamilyWeeklyReq(
                boardDate = boardDate,
                familyId = familyId,
                needTopMemberNum = 28
            )

            val result = when (val response = familyHttpService.getWeeklyRankBoard(req)) {
                is Result2.Success -> {
                    val data = response.data.data
                    // A negative remainingTime skips the LiveData updates and the countdown, but
                    // the call still yields Success with the board.
                    data?.run {
                        // 时间没有问题再计算倒计时
                        if (remainingTime >= 0) {
                            familyIdLiveData.setLiveValue(data.remainingTime, true)
                            weeklyRankBoardLiveData.setLiveValue(data, true)

                            // 开启倒计时
                            familyIdLiveData.value?.let {
                                // The starting value is published at once, so observers can show
                                // it before the first tick.
                                countdownSeconds = it
                                countdownLiveData.setLiveValue(it, true)
                                // Any pending tick is removed before a new one is posted, so
                                // reloading the board does not leave two runnables counting down
                                // twice as fast. A value of zero only shows zero and never starts
                                // the timer.
                                if (it > 0) {
                                    // 取消之前的倒计时任务(如果存在的话)
                                    removeFromUiThread(countDownTimerRunnable)
                                    // 开始新的倒计时
                                    postToUiThreadDelayed(countDownTimerRunnable, 1000)
                                }
                            }
                        }
                        Result2.Success(this)
                    } ?: Result2.Failed(CommonDataNullError())
                }
                is Result2.Failed -> {
                    // Server and transport errors go through mapError, so callers get the family
                    // error type.
                    Result2.Failed(response.error.mapError())
                }
            }
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    /**
     * Removes the pending tick so the runnable stops reposting once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        // 清除倒计时任务
        removeFromUiThread(countDownTimerRunnable)
    }

    // 获取每周家族榜单排名奖励
    fun getWeeklyConfig(): SingleEventLiveData<Result2<FamilyReward>> {
        val liveData = SingleEventLiveData<Result2<FamilyReward>>()
        viewModelScope.launch {
            val result = when (val response = familyHttpService.getWeeklyConfig()) {
                is Result2.Success -> {
                    val data = response.data.data
                    data?.run {
                        Result2.Success(this)
                    } ?: Result2.Failed(CommonDataNullError())
                }
                is Result2.Failed -> {
                    Result2.Failed(response.error.mapError())
                }
            }
            liveData.bindLiveValue(result)
            // The same result also goes to the shared weeklyConfig, so tabs observing it see the
            // latest answer without making their own request.
            bindLiveValue(weeklyConfig, result)
        }
        return liveData
    }

    // 获取奖励榜单详情
    fun getFamilyReward(
        requestType: Int?
    ): SingleEventLiveData<Result2<FamilyReward>> {
        val liveData = SingleEventLiveData<Result2<FamilyReward>>()
        viewModelScope.launch {
            val req = FamilyRewardReq(
                requestType = requestType
            )

            // Builds the same FamilyRewardReq for every requestType, and a null requestType is
            // passed on as it is.
            val result = when (val response = familyHttpService.getCommonActivityRewardInfo(req)) {
                is Result2.Success -> {
                    val data = response.data.data
                    data?.run {
                        Result2.Success(this)
                    } ?: Result2.Failed(CommonDataNullError())
                }
                is Result2.Failed -> {
                    Result2.Failed(response.error.mapError())
                }
            }
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    private fun getRelationShipRoom(
        liveData: SingleEventLiveData<Result2<RelationShipRoomInfo>>,
        needTopCpStar: Boolean,
        needTopFamilyStar: Boolean
    ){
        viewModelScope.launch {
            // Delegates to familyManager with the last argument fixed to true and hands its result
            // to the given liveData.
            val result = familyManager.updateJoinSettings(needTopCpStar, needTopFamilyStar, true)
            liveData.bindLiveValue(result)
        }
    }
}
