/*
 * Tracks which users seated on mic, other than the local user, have normal accounts, and while at
 * least three do, it sends a ReportUserActionRequest for the current room every 60 seconds.
 * startMonitor registers for seat events and seeds the uid list from the current seats, and
 * onMicMapChanged recomputes the list on each seat change and starts or cancels the repeating
 * check. The shared normalUserUids list and the running flag decide whether a check is pending,
 * and stopMonitor cancels the check, unregisters and clears the list.
 */
package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

import app.analytics.UserActionReporter
import app.analytics.model.ReportUserActionRequest
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.common.base.Result2
import kotlinx.coroutines.launch
import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult

class NormalUserInMicMonitor : BaseFrame<FrameState>(), InMicUserListener, RoomMicListener {

    override fun getTaskName(): String = "NormalUserInMicMonitor"

    /**
     * Lazy, so the room service is looked up only on first use from a coroutine below.
     */
    private val seatController by lazy { getRoomService().getSeatController() }
    private val memberController by lazy { getRoomService().getMemberController() }
    private val httpService by lazy { App.instance.networkService.getService(UserActionReporter::class.java) }

    // 正常麦上用户的uid列表
    private val normalUserUids = SynchronizedList<Long>()

    // 是否正在监听状态
    private var running = false

    // 定时任务
    private val monitorCheckRunnable: Runnable by lazy {
        Runnable {
            // The check is re-evaluated on every tick, so a report is sent only when the count is
            // still three or more, but the runnable reposts itself either way; the chain ends only
            // through cancelPost.
            if (hasEnoughNormalUsers()) {
                launch {
                    // With no room id the report is skipped, while the reposting below still
                    // happens because it does not wait for this coroutine.
                    val roomId = RoomModule.getRoomId() ?: return@launch
                    httpService.reportUserAction(ReportUserActionRequest(4, roomId))
                }
            }
            running = true
            // 60秒后继续检查
            postDelayed(monitorCheckRunnable, 60 * 1000)
        }
    }

    override fun stopMonitor() {
        launch {
            // 停止监听，清空所有数据
            running = false
            cancelPost(monitorCheckRunnable)
            seatController.removeListener(this@NormalUserInMicMonitor)
            // 清空normalUserUids
            normalUserUids.clear()
        }
    }

    override fun startMonitor() {
        launch {
            // 监听麦位变化，并根据当前麦位刷新麦上正常用户
            seatController.addListener(this@NormalUserInMicMonitor)
            // A micUid of 0 or less marks an empty seat, and the local user is left out, so they
            // never count toward the three.
            val currentSeats = seatController.getMicSeats().values.filter { it.micUid > 0 && it.micUid != ProfileModule.getSelfUid() }
            val currentSeatUids = currentSeats.map { it.micUid }.toSet()
            refreshMonitorData(currentSeatUids)
            if (hasEnoughNormalUsers()) {
                // 麦上正常用户不少于3人，开始定时检查
                if (!running) {
                    // Cancelling before posting leaves at most one pending check, and the first
                    // report comes a full 60 seconds after the count reaches three.
                    running = false
                    cancelPost(monitorCheckRunnable)
                    running = true
                    postDelayed(monitorCheckRunnable, 60 * 1000)
                }
            }
        }
    }

    // 查询用户信息，刷新麦上正常用户的uid列表
    private suspend fun refreshMonitorData(micUidSet: Set<Long>) {
        // On a failed fetch the list keeps its previous contents, so the count is unchanged.
        val ret = memberController.fetchUsersInfo(micUidSet)
        if (ret is Result2.Success) {
            // replaceAll swaps in the whole result, keeping only users whose isNormalAccount() is
            // true.
            normalUserUids.replaceAll(ret.data.values.filter { it.isNormalAccount() }.map { it.uid })
        }
    }

    override fun onMicMapChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        launch {
            // 检测所有麦上用户的正常账号情况
            val currentSeatUids = micSeatsInfo.values.filter { it.micUid > 0 && it.micUid != ProfileModule.getSelfUid() }.map { it.micUid }.toSet()
            // 获取现在在麦上的正常用户uid
            val currentMemberUids = hashSetOf<Long>()
            // A failed fetch leaves currentMemberUids empty, which counts as a change when the
            // stored list is not empty.
            val ret = memberController.fetchUsersInfo(currentSeatUids)
            if (ret is Result2.Success) {
                currentMemberUids.addAll(ret.data.values.filter { it.isNormalAccount() }.map { it.uid })
            }
            // 比较麦上正常用户的uid列表和现在在麦上的正常用户的uid列表，是否有变化
            val normalUids = normalUserUids.toList()
            // For example, stored {1,2,3} against current {1,2,4} has equal sizes but 3 is
            // missing, so it counts as a change; equal sets skip the second fetch.
            val isUserChanged = currentMemberUids.size != normalUids.size || normalUids.any { !currentMemberUids.contains(it) }
            if (isUserChanged) {
                refreshMonitorData(currentMemberUids)
            }
            if (hasEnoughNormalUsers()) {
                // 麦上正常用户不少于3人，开始定时检查
                if (!running) {
                    running = false
                    cancelPost(monitorCheckRunnable)
                    running = true
                    postDelayed(monitorCheckRunnable, 60 * 1000)
                }
            } else {
                // Below three, the pending check is dropped and running cleared, so reaching three
                // again starts a fresh 60-second wait.
                running = false
                cancelPost(monitorCheckRunnable)
            }
        }
    }

    // 当前麦上正常用户是否不少于3人
    private fun hasEnoughNormalUsers(): Boolean {
        // For example, three stored uids return true and two return false.
        return normalUserUids.toList().size >= 3
    }

    // 其他接口方法，无需处理
    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {}
    override fun onRoomTypeChanged(roomType: RoomType) {}
    override fun onMicEventChanged(result: MicSeatOpResult) {}
    override fun onMicListChanged(changed: List<MemberSpeaking>) {}
    override fun onMicIndexChanged(micIndex: MicIndex) {}
    override fun onMicStatusChanged(isMuted: Boolean, isLocked: Boolean) {}
    override fun onMicKicked(reason: MicKickReason?) {}
    override fun onMicSeatChanged(seatInfo: MicSeatInfo?) {}
}
