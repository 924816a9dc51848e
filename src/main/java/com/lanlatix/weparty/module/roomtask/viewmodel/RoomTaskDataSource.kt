/*
 * Defines how room-task state is read as LiveData, with one setter for task visibility.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import app.aladdin.model.AladdinInfo

interface RoomTaskDataSource {

    fun getTaskInfo(): LiveData<TaskInfo?>

    fun getTasks(): LiveData<AladdinInfo?>

    fun getTaskBadgeCount(): LiveData<Int?>

    fun setTaskVisible(visible: Boolean)

    fun isTaskEnabled(): LiveData<Boolean?>

    /**
     * Keyed by voice room; the pair and both of its parts may be null.
     */
    fun getCountdown(voiceRoomId: Long): LiveData<Pair<Boolean?, Long?>?>
}
