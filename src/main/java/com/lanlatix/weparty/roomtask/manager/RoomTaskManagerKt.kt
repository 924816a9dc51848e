/*
 * Exposes one lazily built RoomTaskManager as a shared TaskRepository, with a getter that Java can
 * call.
 */
package com.lanlatix.weparty.roomtask.manager

import app.roomtask.TaskRepository

@get:JvmName("roomTaskManager")
val roomTaskManager: TaskRepository by lazy { RoomTaskManager() }

fun getRoomTaskManager(): TaskRepository = roomTaskManager
