/*
 * Fetches room data, and only a failed fetch gives visible output: a toast built from the failure
 * result.
 */
package com.lanlatix.weparty.level.manager

import app.common.base.Result2 as Result
import com.lanlatix.weparty.module.room.RoomModule
import toast.showToast

internal suspend fun LevelManager.showBreakInvisibleDialog() {
    when (val result = RoomModule.fetchRoomData()) {
        is Result.Success -> {
        }

        is Result.Failed -> {
            showToast(result)
        }
    }
}
