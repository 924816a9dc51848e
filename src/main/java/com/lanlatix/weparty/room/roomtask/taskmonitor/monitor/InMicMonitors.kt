package com.lanlatix.weparty.room.roomtask.taskmonitor.monitor

/** The one new-user monitor of the process; the room-task comp registers it with RoomMonitorHub. */
val newUserInMicMonitor: NewUserInMicMonitor by lazy { NewUserInMicMonitor() }

/** The one normal-user monitor of the process; the room-task comp registers it with RoomMonitorHub. */
val normalUserInMicMonitor: NormalUserInMicMonitor by lazy { NormalUserInMicMonitor() }
