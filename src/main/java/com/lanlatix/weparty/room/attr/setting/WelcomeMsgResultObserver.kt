/*
 * Receives the result of the welcome message settings screen and, when it succeeded, stores the
 * returned message for the room owner through the fragment's attribute view model.
 */
package com.lanlatix.weparty.room.attr.setting

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.attr.data.WelcomeMsgSettingLauncher
import com.lanlatix.weparty.room.attr.data.WelcomeMsgSettingResult

class WelcomeMsgResultObserver(
    private val fragment: RoomSettingFragment,
    registry: ActivityResultRegistry
) : WelcomeMsgSettingLauncher(registry) {

    override fun onResult(result: WelcomeMsgSettingResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing owner id drops the result without any feedback.
        val ownerUid = RoomModule.roomService.getOwnerId() ?: return
        fragment.attrViewModel.setRoomPair(ownerUid, result.msg)
    }
}
