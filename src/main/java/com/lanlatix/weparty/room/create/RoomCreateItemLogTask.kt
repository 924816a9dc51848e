/*
 * Runnable that deletes every path in the activity's selectedImagePath value when run.
 */
package com.lanlatix.weparty.room.create

import com.lanlatix.frame.util.FileUtils2

class RoomCreateItemLogTask(private val activity: RoomCreateActivity) : Runnable {
    override fun run() {
        activity.selectedImagePath.value.forEach { path -> FileUtils2.deletePath(path) }
    }
}
