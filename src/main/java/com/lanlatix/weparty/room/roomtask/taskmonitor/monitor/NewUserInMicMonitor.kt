/*
 * Watches the room's mic seats and, while at least three other seated users are new normal
 * accounts, reports a user action for the local user once a minute. Seat changes arrive through
 * onMicMapChanged, which resolves seat uids to profiles and rewrites newUserUids. startMonitor
 * does the same once from the current seats. The minute check is a runnable that posts itself
 * again, and monitorScheduled records whether it is pending so that repeated seat changes do not
 * post it twice. stopMonitor cancels the check, detaches the listener and clears the list, so
 * startMonitor must run again before any later report.
 */
package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

import app.analytics.model.ReportUserActionRequest
import app.analytics.UserActionReporter
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.roomService
import app.common.base.Result2
import kotlinx.coroutines.launch
import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult
import kotlin.time.Duration.Companion.minutes

/**
 * mic上新人数量监控
 */
class NewUserInMicMonitor : BaseFrame<FrameState>(), InMicUserListener, RoomMicListener {

    private val seatController by lazy {
        roomService.getSeatController()
    }

    private val memberController by lazy {
        roomService.getMemberController()
    }

    private val httpService by lazy {
        App.instance.networkService.getService(UserActionReporter::class.java)
    }

    /**
     * True while monitorCheckRunnable is posted; it is cleared whenever the runnable is cancelled,
     * so a later count of three or more posts it again.
     */
    private var monitorScheduled = false
    /**
     * Uids of seated users, self excluded, whose profiles are normal accounts with showNewTag;
     * refreshMonitorData replaces the whole list rather than appending to it.
     */
    private val newUserUids = SynchronizedList<Long>()

    /**
     * Posts itself again after every run, so the check repeats each minute until a cancelPost call
     * stops it; the count comes from newUserUids, which only seat updates refresh.
     */
    private val monitorCheckRunnable: Runnable by lazy {
        Runnable {
            // 检查新人数量
            if (hasEnoughNewUsers()) {
                doAction()
            }
            monitorScheduled = true
            // 每分钟检查一次
            postDelayed(monitorCheckRunnable, 1.minutes.inWholeMilliseconds)
        }
    }

    override fun getTaskName() = "NewUserInMicMonitor"

    override fun onRoomTypeChanged(roomType: RoomType) = Unit

    override fun onMicStatusChanged(muted: Boolean, lockMic: Boolean) = Unit

    override fun onMicSeatChanged(seatInfo: MicSeatInfo?) = Unit

    override fun onMicIndexChanged(micIndex: MicIndex) = Unit

    override fun startMonitor() {
        launch {
            seatController.addListener(this@NewUserInMicMonitor)
            // Seats with a uid of 0 or below are treated as empty and self is left out; for
            // example, seats holding 0, self, 101 and 101 give {101}.
            val micUidSet = seatController.getMicSeats().values
                .filter { it.micUid > 0 && it.micUid != ProfileModule.getSelfUid() }
                .map { it.micUid }
                .toSet()
            refreshMonitorData(micUidSet)
            // startMonitor starts the minute check when the refreshed list holds three new users;
            // otherwise a later seat change starts it.
            if (hasEnoughNewUsers() && !monitorScheduled) {
                // 还原状态
                monitorScheduled = false
                cancelPost(monitorCheckRunnable)
                monitorScheduled = true
                postDelayed(monitorCheckRunnable, 1.minutes.inWholeMilliseconds)
            }
        }
    }

    override fun stopMonitor() {
        launch {
            monitorScheduled = false
            cancelPost(monitorCheckRunnable)
            seatController.removeListener(this@NewUserInMicMonitor)
            newUserUids.clear()
        }
    }

    override fun onMicKicked(reason: MicKickReason?) = Unit

    override fun onMicListChanged(changed: List<MemberSpeaking>) = Unit

    /**
     * Filters seats the same way startMonitor does, then keeps only uids whose profiles are normal
     * accounts with showNewTag; if the lookup fails, micUsers stays empty.
     */
    override fun onMicMapChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        launch {
            val micUidSet = micSeatsInfo.values.filter { it.micUid > 0 && it.micUid != ProfileModule.getSelfUid() }.map { it.micUid }.toSet()
            val result = memberController.fetchUsersInfo(micUidSet)
            val micUsers = HashSet<Long>()
            if (result is Result2.Success) {
                micUsers.addAll(
                    result.data.values.filter { it.isNormalAccount() && it.showNewTag }
                        .map { it.uid }
                )
            }
            val currentUids = newUserUids.toList()
            // Equal size plus containment means the set and the list hold the same uids, for
            // example {101, 102} against [102, 101], so only a mismatch rewrites the list.
            val isAllIn = micUsers.size == currentUids.size && micUsers.containsAll(currentUids)
            if (!isAllIn) {
                // This waits for the lookup, so hasEnoughNewUsers below reads the refreshed list.
                refreshMonitorData(micUsers)
            }
            if (hasEnoughNewUsers()) {
                if (!monitorScheduled) {
                    monitorScheduled = false
                    cancelPost(monitorCheckRunnable)
                    monitorScheduled = true
                    postDelayed(monitorCheckRunnable, 1.minutes.inWholeMilliseconds)
                }
            } else {
                // A count below three cancels the check, so no report fires until a seat change
                // brings the count back to three.
                monitorScheduled = false
                cancelPost(monitorCheckRunnable)
            }
        }
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) = Unit

    override fun onMicEventChanged(result: MicSeatOpResult) = Unit

    // 上报麦上新人达标
    private fun doAction() {
        launch {
            // No report is sent when the local uid is not positive.
            val uid = ProfileModule.getSelfUid().takeIf { it > 0 } ?: return@launch
            // The request carries the fixed action code 5 together with the local uid.
            httpService.reportUserAction(ReportUserActionRequest(5, uid))
        }
    }

    // 刷新麦上新人列表
    private suspend fun refreshMonitorData(micUidSet: Set<Long>) {
        // When the lookup fails, the previous list is kept unchanged.
        val result = memberController.fetchUsersInfo(micUidSet)
        if (result is Result2.Success) {
            newUserUids.replaceAll(
                result.data.values.filter { it.isNormalAccount() && it.showNewTag }
                    .map { it.uid }
            )
        }
    }

    /**
     * 是否有足够的新人
     */
    fun hasEnoughNewUsers(): Boolean {
        // toList reads a snapshot of the synchronized list; three or more uids pass, for example
        // 101, 102 and 103 all flagged.
        return newUserUids.toList().size >= 3
    }
}
