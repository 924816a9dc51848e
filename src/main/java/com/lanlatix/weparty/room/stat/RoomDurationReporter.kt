/*
 * Measures how long a room's members spend on and off the mic, and sends a RoomStatEvent each time
 * an interval closes. roomChange starts, switches or ends the tracked room, while memberChange and
 * micSeatChange update the member and on-mic counts. Each change closes the interval begun at
 * lastTimestamp and reports the counts from before the change, weighted by the interval's length.
 * Every call does its work in a newly launched coroutine rather than on the caller's thread.
 */
package com.lanlatix.weparty.room.stat

import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared state is written from separate coroutines on Dispatcher.io; each update holds the
 * object's lock, so calls arriving close together do not interleave.
 */
object RoomDurationReporter {

    /**
     * 0 means no room is tracked; every event is stamped with this id.
     */
    private var curRoomId: Long = 0L
    private var memberCount: Long = 0L
    private var curMicOnMemberNum: Long = 0L
    /**
     * Start of the open interval, read from elapsedRealtime; 0 means nothing has started since the
     * last reset, and the first count update then only records state.
     */
    private var lastTimestamp: Long = 0L

    fun memberChange(roomMemberNum: Long) {
        CoroutineScope(Dispatcher.io).launch {
          synchronized(RoomDurationReporter) {
            // No interval is open yet, so the count and clock are recorded without sending; the
            // mic-on count is cleared here.
            val isInitiated = lastTimestamp == 0L
            if (isInitiated) {
                curMicOnMemberNum = 0L
                memberCount = roomMemberNum
                lastTimestamp = SystemClock.elapsedRealtime()
                return@launch
            }

            // An unchanged count keeps the same interval open and accumulating.
            if (roomMemberNum == memberCount) return@launch;

            //memberCount变化
            val now = SystemClock.elapsedRealtime()
            val timeDuration: Long = now - lastTimestamp
            lastTimestamp = now

            val micOffMember = memberCount - curMicOnMemberNum

            // Members minus those on the mic, clamped at zero. For example, 5 members with 2 on
            // the mic over 3000 ms gives micOn 6000, micOff 9000 and total 3000.
            val realMicOffMember = if (micOffMember > 0) micOffMember else 0L
            val micOnDuration = curMicOnMemberNum * timeDuration
            val micOffDuration = realMicOffMember * timeDuration
            val totalDuration = 1 * timeDuration
            val event = RoomStatEvent()
            event.micOnMemberNum.set(curMicOnMemberNum)
            event.micOffMemberNum.set(realMicOffMember)
            event.micOnDuration.set(micOnDuration)
            event.micOffDuration.set(micOffDuration)
            event.totalDuration.set(totalDuration)
            event.roomId.set(curRoomId)
            event.send()
            // Stored only after sending, so the event describes the interval that just ended.
            memberCount = roomMemberNum
          }
        }
    }

    fun micSeatChange(micOnMemberNum: Long) {
        CoroutineScope(Dispatcher.io).launch {
          synchronized(RoomDurationReporter) {

            val isInitiated = lastTimestamp == 0L
            if (isInitiated) {
                // The member count is zeroed here, so until memberChange reports, off-mic members
                // clamp to 0.
                memberCount = 0L
                curMicOnMemberNum = micOnMemberNum
                lastTimestamp = SystemClock.elapsedRealtime()
                return@launch
            }

            // A repeated seat count sends nothing and leaves the clock running.
            if (micOnMemberNum == curMicOnMemberNum) return@launch

            //麦位人数变化
            val now = SystemClock.elapsedRealtime()
            val timeDuration: Long = now - lastTimestamp
            lastTimestamp = now

            val micOffMember = memberCount - curMicOnMemberNum
            val realMicOffMember = if (micOffMember > 0) micOffMember else 0L
            val micOnDuration = curMicOnMemberNum * timeDuration
            val micOffDuration = realMicOffMember * timeDuration
            val totalDuration = 1 * timeDuration
            val event = RoomStatEvent()
            event.micOnMemberNum.set(curMicOnMemberNum)
            event.micOffMemberNum.set(realMicOffMember)
            event.micOnDuration.set(micOnDuration)
            event.micOffDuration.set(micOffDuration)
            event.totalDuration.set(totalDuration)
            event.roomId.set(curRoomId)
            event.send()
            // Updated after sending, so the event keeps the old on-mic count.
            curMicOnMemberNum = micOnMemberNum
          }
        }
    }

    fun roomChange(roomId: Long) {
        CoroutineScope(Dispatcher.io).launch {
          synchronized(RoomDurationReporter) {
            val now = SystemClock.elapsedRealtime()
            val micOffMember = memberCount - curMicOnMemberNum
            val realMicOffMember = if (micOffMember > 0) micOffMember else 0L
            // A roomId of 0 closes the open interval under the current room, then zeroes every
            // field, so the next count update only records its value.
            if (roomId == 0L) {
                //Keluar room
                val timeDuration: Long = now - lastTimestamp
                lastTimestamp = now
                val micOnDuration = curMicOnMemberNum * timeDuration
                val micOffDuration = realMicOffMember * timeDuration
                val totalDuration = 1 * timeDuration
                val event = RoomStatEvent()
                event.micOnMemberNum.set(curMicOnMemberNum)
                event.micOffMemberNum.set(realMicOffMember)
                event.micOnDuration.set(micOnDuration)
                event.micOffDuration.set(micOffDuration)
                event.totalDuration.set(totalDuration)
                // the event carries the room that was just left
                roomId to curRoomId
                event.roomId.set(curRoomId)
                event.send()

                //reset
                curRoomId = 0L
                lastTimestamp = 0L
                curMicOnMemberNum = 0L
                memberCount = 0L
                return@launch
            }

            // Coming from no room, or getting the same id again, restarts the clock and zeroes
            // both counts without sending.
            val isRoomIdNoChange = curRoomId == 0L || curRoomId == roomId
            if (isRoomIdNoChange) {
                //初次进入房间
                curRoomId = roomId
                // lastTimestamp is now non-zero, so the first memberChange or micSeatChange with a
                // non-zero count sends an event covering the gap, with zero counts.
                lastTimestamp = now
                curMicOnMemberNum = 0L
                memberCount = 0L
                return@launch
            }

            // Switching straight to another room sends the old room's interval under the old
            // room's id.
            val timeDuration: Long = now - lastTimestamp
            lastTimestamp = now
            val micOnDuration = curMicOnMemberNum * timeDuration
            val micOffDuration = realMicOffMember * timeDuration
            val totalDuration = 1 * timeDuration
            val event = RoomStatEvent()
            event.micOnMemberNum.set(curMicOnMemberNum)
            event.micOffMemberNum.set(realMicOffMember)
            event.micOnDuration.set(micOnDuration)
            event.micOffDuration.set(micOffDuration)
            event.totalDuration.set(totalDuration)
            // the event carries the previous room's id
            roomId to curRoomId
            event.roomId.set(curRoomId)
            event.send()

            //reset
            curRoomId = roomId
            lastTimestamp = now
            curMicOnMemberNum = 0L
            memberCount = 0L
          }
        }
    }
}
