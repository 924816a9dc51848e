package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

/**
 * A room-task monitor that RoomMonitorHub keeps by its task name: started while the owner's room
 * task is on, stopped when the task is off or the room is left.
 */
interface InMicUserListener {
    fun getTaskName(): String

    fun startMonitor()

    fun stopMonitor()
}
