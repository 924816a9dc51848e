package com.lanlatix.weparty.roomtask.manager

import roomtask.IRoomTaskManager

/**
 * Created on first access only; the default lazy mode synchronizes, so concurrent callers share
 * one instance.
 */
private val roomTaskManager = lazy { RoomTaskManager() }

fun getRoomTaskManager(): IRoomTaskManager = roomTaskManager.value
