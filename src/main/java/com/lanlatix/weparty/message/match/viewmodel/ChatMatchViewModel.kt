/*
 * Runs one chat-match session for a screen. startMatching asks the manager to begin a match, then
 * records the returned id, registers a push listener and schedules a poll and a timeout on the UI
 * thread. Whichever of the push, the poll or the timeout reports first goes through
 * handleMatchResult. That method accepts a result only if it carries the current id while matching
 * is still true, then clears the flag, stops the other callbacks and publishes matchResult.
 * Remaining match counts reach remainMatchTimes through the manager listener that init registers
 * and onCleared removes.
 */
package com.lanlatix.weparty.message.match.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.chat.match.ChatMatchResult
import app.common.base.Result2
import applog.Logger
import listener.ChatMatchListener as IChatMatchListener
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
import com.lanlatix.weparty.message.match.datasource.ChatMatchLocalService
import com.lanlatix.weparty.message.match.manager.getChatMatchManager
import com.lanlatix.weparty.message.match.stat.ChatMatchStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatMatchViewModel : BaseViewModel(), IChatMatchListener {

    /**
     * Id of the current match. It is 0 until startMatching succeeds, and handleMatchResult drops
     * any result carrying another id.
     */
    private var matchId: Long = 0
    /**
     * True only between a successful start and the first accepted result or a cancel, so each
     * match is finished at most once.
     */
    private var matching = false
    /**
     * Gender to match with. init fills it from the stored choice, or from the user's own profile
     * when nothing is stored.
     */
    var gender: Gender = Gender.FEMALE
    val remainMatchTimes = MutableLiveData<Int>()
    val matchResult: MutableLiveData<Result2<Any>> = MutableLiveData()
    val matchConfig: MutableLiveData<Result2<Any>> = MutableLiveData()
    private val chatMatchLocalService by lazy { ChatMatchLocalService() }

    /**
     * Push listener that is registered while a match runs. offer rejects null results and results
     * for other match ids, and send forwards the rest as a success.
     */
    private val matchNotifyListener = object : Sendable<ChatMatchResult> {

        override fun getTag(): String {
            return "MATCH_RESULT_NOTIFY"
        }

        override fun send(data: ChatMatchResult) {
            handleMatchResult(this@ChatMatchViewModel, data.matchId, Result2.Success(data))
        }

        override fun offer(data: ChatMatchResult?): Boolean {
            return data != null && data.matchId == matchId
        }
    }

    /**
     * matchId is copied before the suspending request, so the answer is checked against the match
     * it was asked for. If a newer match started meanwhile, handleMatchResult drops the answer.
     */
    private val queryRunnable: Runnable by lazy {
        Runnable {
            viewModelScope.launch {
                val initMatchId = matchId
                val result = getChatMatchManager().requestMatchCandidates(initMatchId)
                Logger.log("tag_chat_match", "queryMatching", result)
                when (result) {
                    is Result2.Success -> {
                        val chatMatchResult = result.data.data
                        // A successful response with no payload still fails the match, with a
                        // data-null error.
                        if (chatMatchResult == null) {
                            handleMatchResult(
                                this@ChatMatchViewModel,
                                initMatchId,
                                Result2.Failed(CommonDataNullError())
                            )
                        } else {
                            // A matchedUid of 0 means no partner yet. The poll is re-posted after
                            // getMatchStartTime seconds (5 gives 5000 ms), but only while still
                            // matching and when that value is nonzero. Otherwise polling stops,
                            // and only a push, the timeout or a cancel can end the match.
                            if (chatMatchResult.matchedUid == 0L) {
                                val startTime = getChatMatchManager().getMatchStartTime()
                                if (startTime != 0L && matching) {
                                    postToUiThreadDelayed(
                                        queryRunnable,
                                        startTime * 1000
                                    )
                                }
                            } else {
                                handleMatchResult(
                                    this@ChatMatchViewModel,
                                    initMatchId,
                                    Result2.Success(chatMatchResult)
                                )
                            }
                        }
                    }
                    is Result2.Failed -> handleMatchResult(this@ChatMatchViewModel, initMatchId, result)
                }
            }
        }
    }

    /**
     * Fails the match with a timeout error, using whatever matchId holds when the timer fires.
     */
    private val timeoutRunnable: Runnable by lazy {
        Runnable {
            handleMatchResult(
                this@ChatMatchViewModel,
                matchId,
                Result2.Failed(CommonTimeoutError())
            )
        }
    }

    companion object {
        @JvmStatic
        private fun handleMatchResult(
            model: ChatMatchViewModel,
            matchId: Long,
            matchResult: Result2<Any>
        ) {
            Logger.log("tag_chat_match", "handleMatchResult", matchResult)
            // Drops results for a stale match id, and any second result once the match has already
            // finished.
            if (model.matchId != matchId || !model.matching) return
            model.matching = false
            var opUid: Long? = null
            var matchedPhase: Int? = null
            if (matchResult is Result2.Success<*>) {
                // 匹配成功 请求最新 本地配置次数
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    val result = getChatMatchManager().getMatchConfig()
                    Logger.log("tag_chat_match", "getMatchConfig", result)
                }
                // The cast relies on every success passed here carrying a ChatMatchResult, which
                // is true of the push, the poll and the timeout paths.
                val chatMatchResult = matchResult.data as ChatMatchResult
                opUid = chatMatchResult.matchedUid
                matchedPhase = chatMatchResult.matchedPhase
            }
            // Stops the remaining timer, poll and listener right after a result is accepted, so
            // they do not fire later for this match.
            model.stopMatchCallbacks()
            model.matchResult.setLiveValue(matchResult, true)
            val statEvent = ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH)
            statEvent.id(matchId)
            // opGender is set to its own current value.
            statEvent.opGender(statEvent.opGender.value)
            // Falls back to the NO_INIT value when the profile is unavailable.
            val selfGender = ProfileModule.getSelfInfo()?.gender ?: Gender.NO_INIT.gender
            statEvent.selfGender(selfGender)
            statEvent.opUid(opUid)
            statEvent.step(matchedPhase)
            statEvent.result(if (matchResult is Result2.Success<*>) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            statEvent.report()
        }
    }

    /** Removes both timers and the push listener, so nothing further fires for the current match. */
    private fun stopMatchCallbacks() {
        removeFromUiThread(timeoutRunnable)
        removeFromUiThread(queryRunnable)
        App.instance.networkService.removeListener(matchNotifyListener)
    }

    init {
        // A stored choice wins. NO_INIT means none is stored, and the default is then MALE for a
        // female user and FEMALE for anyone else, including an unknown profile.
        gender = Gender.fromValue(chatMatchLocalService.selectGender)
        if (gender == Gender.NO_INIT) {
            val selfGender = ProfileModule.getSelfInfo()?.gender
            gender = if (selfGender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE
        }
        // Removed again in onCleared.
        getChatMatchManager().addMatchListener(this)
    }

    /**
     * Returns a new single-event live data bound with the start result, whether success or
     * failure. The match state only changes on success.
     */
    fun startMatching(): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = getChatMatchManager().startMatching(gender)
            Logger.log("tag_chat_match", "startMatching", result)
            if (result is Result2.Success) {
                val statEvent = ChatMatchStatEvent(ChatMatchStatEvent.Action.START)
                statEvent.id(result.data)
                statEvent.opGender(statEvent.opGender.value)
                val selfGender = ProfileModule.getSelfInfo()?.gender ?: Gender.NO_INIT.gender
                statEvent.selfGender(selfGender)
                statEvent.report()
                // Stored as Long so it can be compared with the ids that come from the push and
                // the poll.
                matchId = result.data.toLong()
                matching = true
                App.instance.networkService.addListener(matchNotifyListener)
                // Removing before posting leaves at most one pending poll and one pending timeout,
                // even if callbacks from an earlier match are still queued.
                removeFromUiThread(queryRunnable)
                val startTime = getChatMatchManager().getMatchStartTime();
                if (startTime != 0L) {
                    postToUiThreadDelayed(queryRunnable, startTime * 1000)
                }
                removeFromUiThread(timeoutRunnable)
                val matchEndTime = getChatMatchManager().getMatchEndTime()
                // An end time of 0 schedules no timeout, so the match can then end only by push,
                // poll or cancel.
                if (matchEndTime != 0L) {
                    postToUiThreadDelayed(timeoutRunnable, matchEndTime * 1000)
                }
            }
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun cancelMatching() {
        // Nothing to cancel until a match has started.
        if (matchId <= 0) return
        matching = false
        stopMatchCallbacks()
        // Reports the cancel via requestMatchHistory and only logs the result. matchResult is not
        // published for a cancelled match.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val result = getChatMatchManager().requestMatchHistory(matchId)
            Logger.log("tag_chat_match", "cancelMatching", result)
        }
    }

    /** The gender to match with from now on, kept for this user's next matches too. */
    fun saveGender(gender: Gender) {
        this.gender = gender
        chatMatchLocalService.selectGender = gender.gender
    }

    fun getRemainMatchTimes() {
        viewModelScope.launch {
            val result = getChatMatchManager().getMatchConfig()
            Logger.log("tag_chat_match", "getMatchConfig", result)
            // 结果忽略 已在 init 中注册了 IChatMatchListener
        }
    }

    /**
     * Unlike getRemainMatchTimes, this binds the config result to matchConfig for observers.
     */
    fun getChatMatchConfig() {
        viewModelScope.launch {
            val liveData = matchConfig
            val result = getChatMatchManager().getMatchConfig()
            Logger.log("tag_chat_match", "getMatchConfig", result)
            liveData.bindLiveValue(result)
        }
    }

    /**
     * Called by the manager through the listener registered in init.
     */
    override fun updateRemainMatchTimes(num: Int) {
        remainMatchTimes.setLiveValue(num, true)
    }

    override fun onCleared() {
        super.onCleared()
        stopMatchCallbacks()
        getChatMatchManager().removeMatchListener(this)
    }
}
