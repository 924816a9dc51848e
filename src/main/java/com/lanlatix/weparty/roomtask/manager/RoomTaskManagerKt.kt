package com.lanlatix.weparty.roomtask.manager

import app.roomtask.TaskRepository as IRoomTaskManager

/**
 * Created on first access only; the default lazy mode synchronizes, so concurrent callers share
 * one instance.
 */
@get:JvmName("roomTaskManager")
val roomTaskManager: IRoomTaskManager by lazy { RoomTaskManager() }

fun getRoomTaskManager(): IRoomTaskManager = roomTaskManager
