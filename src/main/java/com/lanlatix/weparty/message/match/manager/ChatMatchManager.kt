/*
 * Implements the match controller on top of MatchApi and pushes the remaining match count to
 * registered listeners. getMatchConfig should run first, because it fills the cached count and
 * both times that the getters and startMatching read. startMatching returns a match id, and later
 * candidate and cancel requests send that id. getChatMatchManager exposes one shared instance.
 */
package com.lanlatix.weparty.message.match.manager

import android.os.SystemClock
import app.chat.match.ChatMatchRequest
import app.chat.match.ChatMatchResult
import app.common.base.DownloadError
import app.common.base.Result2
import app.match.MatchApi
import app.network.model.SocketResponse
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.weparty.App
import listener.ChatMatchListener
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.data.Gender

class ChatMatchManager : ChatMatchController {
    /**
     * The API service is looked up on the first match call, not when the manager is built.
     */
    private val chatMatchHttpServiceLazy = lazy {
        App.instance.networkService.getService(MatchApi::class.java)
    }

    private var matchEndTime: Long = 0
    private var matchStartTime: Long = 0
    private var remainMatchTimes: Int = 0

    private val matchListeners = SynchronizedList<ChatMatchListener>()
    override fun getMatchStartTime(): Long = matchStartTime

    override suspend fun requestMatchCandidates(matchId: Long): Result2<SocketResponse<ChatMatchResult>> {
        // This request and the cancel request below always send female = true, whatever gender
        // startMatching used.
        return chatMatchHttpServiceLazy.value.queryMatching(
            ChatMatchRequest(
                matchId = matchId,
                female = true
            )
        )
    }

    override suspend fun requestMatchHistory(matchId: Long): Result2<SocketResponse<Any>> {
        return chatMatchHttpServiceLazy.value.cancelMatching(
            ChatMatchRequest(
                matchId = matchId,
                female = true
            )
        )
    }


    override suspend fun startMatching(gender: Gender): Result2<Long> {
        // Uptime in milliseconds doubles as the match id, so 123456 ms since boot gives id 123456,
        // which is returned on success.
        val matchId = SystemClock.elapsedRealtime()
        val isFemale = gender == Gender.FEMALE
        val myMatch = chatMatchHttpServiceLazy.value.addMatching(
            ChatMatchRequest(
                matchId = matchId,
                female = isFemale
            )
        )
        return when (myMatch) {
            is Result2.Success -> {
                // On success the count is not changed. The value cached by getMatchConfig is only
                // re-broadcast, and nothing is sent while it is 0 or unset.
                if (remainMatchTimes > 0) {
                    matchListeners.forEach {
                        it.updateRemainMatchTimes(remainMatchTimes)
                    }
                }
                Result2.Success(matchId)
            }

            is Result2.Failed -> {
                var downloadError: DownloadError = myMatch.error

                // A server code with no mapping here keeps the original error unchanged.
                when (downloadError.serverCode) {
                    ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> {
                        //至少设置一个标签才能匹配
                        downloadError = ChatMatchMustSetTags()
                    }

                    ServerCode.NO_CHANCE_TO_MATCH.code -> {
                        //没有匹配次数了，下面把剩余次数置0并同步给所有的监听者
                        downloadError = ChatMatchNoChanceToMatch()
                    }
                }

                // Only the no-chance case zeroes the cached count, so listeners show 0 without
                // another getMatchConfig call.
                if (downloadError is ChatMatchNoChanceToMatch){
                    remainMatchTimes = 0
                    matchListeners.forEach {
                        it.updateRemainMatchTimes(this@ChatMatchManager.remainMatchTimes)
                    }
                }

                Result2.Failed(downloadError)
            }
        }
    }


    override suspend fun getMatchConfig(): Result2<*> {
        val result = chatMatchHttpServiceLazy.value.getMatchChance()
        when (result) {
            is Result2.Success -> {
                val data = result.data
                // If a successful response has null data, this throws a NullPointerException.
                val matchConfig = data.data!!
                this.remainMatchTimes = matchConfig.remainTimes
                // timeoutS and queryIntervalS are stored unconverted, so matchEndTime holds the
                // timeout and matchStartTime holds the query interval, in the server's units.
                this.matchEndTime = matchConfig.timeoutS
                this.matchStartTime = matchConfig.queryIntervalS

                matchListeners.forEach {
                    it.updateRemainMatchTimes(remainMatchTimes)
                }

                return Result2.Success(matchConfig)
            }

            is Result2.Failed -> {
                return result
            }
        }
    }

    override fun addMatchListener(listener: ChatMatchViewModel) {
        matchListeners.add(listener)
    }

    override fun removeMatchListener(listener: ChatMatchViewModel) {
        matchListeners.remove(listener)
    }

    override fun getMatchEndTime(): Long = matchEndTime
}

private val chatMatchManagerLazy = lazy { ChatMatchManager() }
/**
 * The instance is created on the first call, and the default synchronized lazy mode gives
 * concurrent first callers the same object.
 */
fun getChatMatchManager(): ChatMatchController = chatMatchManagerLazy.value
