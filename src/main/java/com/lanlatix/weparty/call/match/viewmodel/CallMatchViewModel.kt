/*
 * Runs one call-matching session: it starts a match through callMatchManager, then waits for the
 * outcome in three ways at once. Those are a pushed network notification filtered by match id, a
 * repeating poll through queryRunnable, and a local timeout. Each route ends in handleMatchResult,
 * which accepts only the first outcome for the current matchId while matching is true. It then
 * removes the listener, cancels both runnables and publishes matchResultData. The manager's update
 * callbacks are relayed into LiveData, and the view model is added to callMatchManager in init and
 * removed in onCleared.
 */
package com.lanlatix.weparty.call.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.match.api.VoiceMatchApi
import app.call.match.CallMatchResult
import app.call.match.CallTopicsReq
import app.call.match.CallTopicsRes
import app.call.match.TakeMatchOrderRes
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.weparty.call.match.manager.CallMatchListener
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.stat.CallMatchStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import app.common.base.Result2
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import app.common.base.lazyNone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import applog.Logger

class CallMatchViewModel : BaseViewModel(), CallMatchListener {

    private val mUserTypeData = MutableLiveData<Int>()
    val matchResultData = MutableLiveData<Result2<Any>>()
    val localService by lazy { CallMatchLocalService() }
    private val httpService by lazyNone { App.instance.networkService.getService(VoiceMatchApi::class.java) }
    /**
     * Id returned by the last successful startMatching. It stays 0 until then, so cancelMatching
     * does nothing before a match has started.
     */
    private var matchId = 0L
    /**
     * Set to true only after startMatching succeeds, and back to false by the first outcome
     * handleMatchResult accepts. scheduleQuery also checks it, so the polling chain stops once an
     * outcome is handled.
     */
    private var matching = false

    var targetGender = Gender.FEMALE // 期望匹配的性别
    var freeMatchFlag = localService.tipNewUser

    val userTypeData: LiveData<Int> get() = mUserTypeData

    override fun updateUserType(userType: Int) {
        setLiveValue(mUserTypeData, userType, false)
    }

    private val mMatchPriceData = MutableLiveData<Pair<Currency, Int>>()
    val matchPriceData: LiveData<Pair<Currency, Int>> get() = mMatchPriceData

    override fun updateMatchPrice(currency: Currency, price: Int) {
        setLiveValue(mMatchPriceData, Pair(currency, price), isPost = false)
    }

    private val mPublicUserInfoData = MutableLiveData<UserInfo>()
    val publicUserInfoData: LiveData<UserInfo> get() = mPublicUserInfoData

    override fun updatePublicUserInfo(userInfo: UserInfo) {
        setLiveValue(mPublicUserInfoData, userInfo, isPost = false)
    }

    init {
        val pref = localService.selectGender
        targetGender = Gender.fromValue(pref)
        if (targetGender == Gender.NO_INIT) {
            // 无初始化标识的话，默认和自己的性别相反
            val myGender = ProfileModule.getSelfInfo()?.gender
            val reverseGender = Gender.FEMALE.gender
            // The self gender is compared with FEMALE's value. A female user gets MALE, while a
            // male user, any other value or a missing profile (null) gets FEMALE.
            targetGender = if (myGender != reverseGender) Gender.FEMALE else Gender.MALE
        }
        callMatchManager.addMatchViewModel(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Pending runnables and the listener would otherwise still fire after the view model is
        // cleared, so all three are removed here.
        removeFromUiThread(timeoutRunnable)
        removeFromUiThread(queryRunnable)
        App.instance.networkService.removeListener(matchResultListener)
        callMatchManager.removeMatchViewModel(this)
    }

    /**
     * 获取用户公开信息
     */
    fun publicUserInfo() {
        viewModelScope.launch {
            // The result is only logged and no LiveData is set here.
            val result = callMatchManager.getPublicUserInfo()
            Logger.d("tag_call_match", "publicUserInfo", result)
        }
    }

    /**
     * 获取余量
     */
    fun getRemainFreeMatchTimes() {
        viewModelScope.launch {
            val result = callMatchManager.getMatchConfig()
            Logger.d("tag_call_match", "getMatchConfig", result)
        }
    }

    /**
     * 获取最新的标签和话题
     */
    fun getCallLabelsAndTopics(peerUid: Long): SingleEventLiveData<Result2<CallTopicsRes>> {
        val result = SingleEventLiveData<Result2<CallTopicsRes>>()
        viewModelScope.launch {
            val rsp = httpService.getVoiceMatchTopics(CallTopicsReq(peerUid))
            Logger.d("tag_call_match", "getCallLabelsAndTopics, peerUid:$peerUid", rsp)
            val opResult: Result2<CallTopicsRes> = when (rsp) {
                is Success -> {
                    val response = rsp.data.data
                    // A Success whose inner data is null becomes Failed(CommonDataNullError), so
                    // observers never see a Success holding null.
                    if (response == null) Failed(CommonDataNullError()) else Success(response)
                }
                is Failed -> rsp
            }
            bindLiveValue(result, opResult)
        }
        return result
    }

    /**
     * 接受匹配订单
     */
    fun takeMatchOrder(liveData: SingleEventLiveData<Result2<TakeMatchOrderRes>>, orderId: String, userType: Int) {
        viewModelScope.launch {
            val result = callMatchManager.takeMatchOrder(userType, orderId)
            bindLiveValue(liveData, result)
        }
    }

    /**
     * 开始匹配
     */
    fun startMatching(paid: Boolean): SingleEventLiveData<Result2<Any>> {
        val result = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val matchResult = callMatchManager.startMatching(targetGender, paid)
            Logger.d("tag_call_match", "startMatching", matchResult)
            if (matchResult is Success) {
                CallMatchStatEvent(CallMatchStatEvent.Action.START).apply {
                    // On success, matchResult.data is the match id, and it is stored in matchId
                    // below.
                    id.value = matchResult.data
                    // 保持当前取值
                    opGender.value = opGender.value
                    selfGender.value = ProfileModule.getSelfInfo()?.gender ?: Gender.NO_INIT.gender
                    this.pay.value = paid
                }.report()

                matchId = matchResult.data
                matching = true
                // 设定监听
                App.instance.networkService.addListener(matchResultListener)
                // Clearing before rescheduling keeps at most one pending poll and one pending
                // timeout, even if startMatching succeeds twice.
                removeFromUiThread(queryRunnable)
                scheduleQuery()
                removeFromUiThread(timeoutRunnable)
                // 设定超时
                callMatchManager.matchDuration.let {
                    // matchDuration is in seconds and is converted to milliseconds. For example,
                    // 30 posts the timeout after 30000 ms, and 0 sets no local timeout at all.
                    if (it != 0L) {
                        postToUiThreadDelayed(timeoutRunnable, it * 1000)
                    }
                }
            }
            bindLiveValue(result, matchResult)
        }
        return result
    }

    /**
     * 取消匹配
     */
    fun cancelMatching() {
        if (matchId <= 0) {
            return
        }
        // This uses a standalone scope rather than viewModelScope, so clearing the view model does
        // not cancel the call. It leaves matching, the listener and the runnables unchanged.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val matchResult = callMatchManager.queryMatchTimes(matchId)
            Logger.d("tag_call_match", "cancelMatching", matchResult)
        }
    }

    private val matchResultListener = object : Sendable<CallMatchResult> {
        override fun getTag(): String = "MATCH_RESULT_NOTIFY"

        override fun send(data: CallMatchResult) {
            val mid = data.matchId
            handleMatchResult(mid, Result2.Success(data))
        }

        override fun offer(data: CallMatchResult?): Boolean {
            // Only notifications for the current matchId pass. A null notification gives null ==
            // matchId, which is false, so it is dropped.
            return data?.matchId == matchId
        }
    }

    private val queryRunnable by lazy {
        Runnable {
            viewModelScope.launch {
                // The id is captured before the suspending query, so the result is attributed to
                // the id that was actually queried. If a new match starts meanwhile,
                // handleMatchResult rejects the stale id.
                val matchId = matchId
                val result = callMatchManager.queryUserInfo(matchId)
                Logger.d("tag_call_match", "queryMatching", result)
                if (result is Success) {
                    val data = result.data.data
                    // Null data, a matchedUid of 0 or a failed request all reschedule the poll.
                    // Polling therefore ends only on a found match, on the push or timeout route,
                    // or when matching turns false.
                    if (data == null) { // 继续查询
                        scheduleQuery()
                    } else {
                        val matchedUid = data.matchedUid
                        if (matchedUid == 0L) { // 继续查询
                            scheduleQuery()
                        } else { // 有结果
                            handleMatchResult(matchId, Result2.Success(data))
                        }
                    }
                } else if (result is Failed) {
                    // 继续查询直到超时
                    scheduleQuery()
                }
            }
        }
    }
    private fun scheduleQuery() {
        callMatchManager.matchPrice.let {
            // The poll interval is matchPrice in seconds. For example, 3 reposts the query every
            // 3000 ms, and 0 disables polling.
            if (it != 0L && matching) {
                // 周期去刷新
                postToUiThreadDelayed(queryRunnable, it * 1000)
            }
        }
    }

    private val timeoutRunnable by lazy {
        // 本地超时逻辑
        Runnable {
            val reason = CommonTimeoutError()
            // A timeout ends the session as a failure carrying CommonTimeoutError for the current
            // matchId.
            handleMatchResult(matchId, Result2.Failed(reason))
        }
    }

    private fun handleMatchResult(matchId: Long, matchResult: Result2<Any>) {
        Logger.d("tag_call_match", "handleMatchResult", matchResult)
        // Whichever route arrives first wins. Later outcomes, and outcomes for an older matchId,
        // are ignored because matching is already false or the ids differ.
        if (this@CallMatchViewModel.matchId == matchId && matching) {
            matching = false
            val success = matchResult is Success
            var opUid: Long? = null
            var opStep: Int? = null
            var opType: Int? = null
            if (matchResult is Success) {
                // 拉取一遍免费情况
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    val result = callMatchManager.getMatchConfig()
                    Logger.d("tag_call_match", "getMatchConfig", result)
                }
                // The cast expects Success data from both the push and the poll routes to be a
                // CallMatchResult. Any other type would throw ClassCastException here.
                val data = matchResult.data as CallMatchResult
                opUid = data.matchedUid
                opStep = data.matchedPhase
                opType = data.matchedUserType
            }

            removeFromUiThread(timeoutRunnable)
            removeFromUiThread(queryRunnable)
            App.instance.networkService.removeListener(matchResultListener)
            // The value is set with isPost true.
            setLiveValue(matchResultData, matchResult, true)

            // On failure, opUid, step and type stay null in the finish event, and only id, genders
            // and result are filled.
            CallMatchStatEvent(CallMatchStatEvent.Action.FINISH).apply {
                id.value = matchId
                // 保持当前取值
                opGender.value = opGender.value
                selfGender.value = ProfileModule.getSelfInfo()?.gender ?: Gender.NO_INIT.gender
                this.opUid.value = opUid
                step.value = opStep
                type.value = opType
                result.value = if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
            }.report()
        }
    }
}
