/*
 * Periodically reports couple users who share the mic with the local user, via
 * CoupleModule.requestCoupleStatus. startCheck loads couple info and, when couple uids exist,
 * subscribes to seat events. onMicMapChanged stores the latest seat map and, while self holds a
 * seat, posts a one-minute delayed task to the UI thread; otherwise it resets.
 * checkIntimacyOnMicDuration schedules the next task, then compares couple users' micOnTs against
 * a threshold that starts at self's mic-on time and grows one interval per check. Leaving the room
 * unsubscribes and resets, so startCheck must run again to resubscribe.
 */
package com.lanlatix.weparty.room.couple.manager

import app.common.base.Result2
import app.room.FlowStateInfo
import app.room.core.MicSeatController
import app.room.listener2.RoomMicListener
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import room.flow.RoomFlowListener
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult

/**
 * 60,000 ms serves both as the delay before each check and as the step added to the comparison
 * threshold after each check.
 */
private const val DelayedCheckIntervalMs = 60 * 1000L

class CoupleOnMicManager : BaseFrame<FrameState>(), CoupleMicCheckable, RoomMicListener, RoomFlowListener {
    private var coupleInfo: CoupleAndFriendInfo? = null

    /**
     * Written by the onMicMapChanged coroutine and read by the check coroutine, so both must see
     * the latest snapshot.
     */
    @Volatile
    private var micSeatsInfo: Map<Int, MicSeatInfo>? = null

    private val seatController: MicSeatController<RoomMicListener> by lazy {
        getRoomService().getSeatController()
    }

    // 延迟检查任务
    private var delayedCheckTask: Runnable? = null

    // 用于对比的上麦时间
    @Volatile
    private var onMicDurationMs: Long = 0L

    // 是否正在检查中
    private val checkRunning = AtomicBoolean(false)

    // 是否已提交延迟检查任务
    private val delayedCheckScheduled = AtomicBoolean(false)

    /**
     * Registering at construction is what delivers onRoomIn/onRoomLeaved; the seat listener is
     * added separately, by startCheck.
     */
    init {
        RoomModule.addRoomListener(this)
    }

    override fun onRoomTypeChanged(roomType: RoomType) {}

    override fun startCheck() {
        launch {
            // 标记检查开始
            if (!checkRunning.compareAndSet(false, true)) {
                return@launch
            }

            // 获取当前自己的情侣信息
            if (coupleInfo == null) {
                // A failed fetch leaves coupleInfo null, so the next startCheck retries it.
                CoupleModule.fetchCoupleProfile(ProfileModule.getSelfUid()).also {
                    when (it) {
                        is Result2.Success -> coupleInfo = it.data
                        else -> Unit
                    }
                }
            }

            // With no couple uids, no seat listener is added and no timed checks can ever be
            // scheduled.
            if (CoupleModule.getCoupleUserIds().isNotEmpty()) {
                // 监听上麦控制
                seatController.addListener(this@CoupleOnMicManager)
            }
            checkRunning.set(false)
        }
    }

    /** 麦位索引变更 */
    override fun onMicIndexChanged(micIndex: MicIndex) {}

    /** 麦克风状态变更 */
    override fun onMicStatusChanged(isOpen: Boolean, isSuperMic: Boolean) {}

    /**
     * Clearing delayedCheckScheduled lets the next seat map that shows self on mic schedule
     * afresh, and zeroing the threshold makes the next check re-seed it from self's micOnTs.
     */
    private fun reset() {
        onMicDurationMs = 0L
        // Removes any pending post of the task; the Runnable itself is kept for reuse.
        delayedCheckTask?.let {
            removeFromUiThread(it)
        }
        checkRunning.set(false)
        delayedCheckScheduled.set(false)
    }

    /** 被踢下麦 */
    override fun onMicKicked(reason: MicKickReason?) {}

    /** 进房回调 */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomFlowListener>.onRoomIn(roomId, flowStateInfo)
    }

    /** 离开房间回调 */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomFlowListener>.onRoomLeaved(roomId, flowStateInfo)
        // 重置参数
        seatController.removeListener(this)
        reset()
    }

    /** 单个麦位状态改变 */
    override fun onMicSeatChanged(seatInfo: MicSeatInfo?) {}

    /** 麦位列表变化 */
    override fun onMicListChanged(changed: List<MemberSpeaking>) {}

    /**
     * 麦位模式变更回调 [mode] 当前麦模式 [layout] 麦位布局
     */
    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {}

    /** 上下麦麦位操作结果回调 */
    override fun onMicEventChanged(result: MicSeatOpResult) {}

    /** 房间的麦位状态改变 */
    override fun onMicMapChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        launch {
            // 当前自己的麦位信息
            this@CoupleOnMicManager.micSeatsInfo = micSeatsInfo
            // Seats whose uid is 0 are dropped before looking for self.
            val selfMic = micSeatsInfo.map { it.value.micUid }.filter { it != 0L }
            if (selfMic.contains(ProfileModule.getSelfUid())) {
                // 当前自己在麦位上的时候需要对时间的变化做处理
                scheduleDelayedCheck()
            } else {
                // 这里做一次退麦或者非上麦状态的重置
                reset()
            }
        }
    }

    /**
     * 提交延迟检查任务
     */
    private fun scheduleDelayedCheck() {
        // Only one delayed task is queued at a time; further map updates while one is pending
        // return here.
        if (!delayedCheckScheduled.compareAndSet(false, true)) {
            return
        }
        // The task is built once, around this manager, and reposted on each schedule.
        if (delayedCheckTask == null) {
            delayedCheckTask = CoupleIntimacyCheckTask(this)
        }
        delayedCheckTask?.let { postToUiThreadDelayed(it, DelayedCheckIntervalMs) }
    }

    /**
     * 定时检查麦上情侣用户的上麦时长并上报
     */
    fun checkIntimacyOnMicDuration() {
        launch {
            // 标记一次check结束
            delayedCheckScheduled.set(false)

            // 再次提交一个延迟任务
            scheduleDelayedCheck()

            // 获取麦位信息
            val realMicSeatInfo = micSeatsInfo
            // With no snapshot yet, nothing is checked, but the next task is already queued.
            if (realMicSeatInfo.isNullOrEmpty()) return@launch

            // 获取所有不为0麦位用户信息
            val micSeats = realMicSeatInfo.filter { it.value.micUid != 0L }.map { it.value }
            // 这里获取一下自己上麦的时间，如果自己不在麦上就需要重置
            val selfUid = ProfileModule.getSelfUid()
            val selfSeat = micSeats.find { it.micUid == selfUid }
            val myMicOnTs = selfSeat?.micOnTs ?: 0L
            // Self off mic: reset removes the task just queued and stops the cycle.
            if (selfSeat == null) {
                reset()
                return@launch
            }
            // 首次记录自己的上麦时间
            if (onMicDurationMs <= 0L) {
                // Seeds the threshold on the first check after a reset; for example, self micOnTs
                // 1000 gives a threshold of 1000.
                onMicDurationMs = myMicOnTs
            }

            // 获取情侣用户uid
            val coupleCircle = CoupleModule.getCoupleUserIds()
            // 获取麦上的情侣用户
            val needRequests = micSeats.filter { coupleCircle.contains(it.micUid) }
            // No couple user on mic leaves the threshold unchanged for the next check.
            if (needRequests.isEmpty()) return@launch

            val updateUser = mutableListOf<Long>()
            // With a threshold of 1000, a partner with micOnTs 500 is reported and one with 1500
            // is not; the threshold then becomes 61000, so the second partner qualifies on a later
            // check.
            needRequests.forEach {
                // 上麦时间不晚于记录时间的用户
                if (it.micOnTs <= onMicDurationMs) {
                    updateUser.add(it.micUid)
                }
            }
            // 记录下一次的对比上麦时间
            onMicDurationMs += DelayedCheckIntervalMs

            // 判断当前是否需要执行上请求
            if (updateUser.isEmpty()) return@launch

            // 最多请求四次
            repeat(4) {
                // Tries up to four times and stops at the first Success; if all four fail, nothing
                // more is done until the next check.
                if (CoupleModule.requestCoupleStatus(60L, updateUser) is Result2.Success) {
                    return@launch
                }
            }
        }
    }
}
