/*
 * Saves the edited welcome message when save is clicked, and closes the screen without saving if
 * there is no owner, no manage permission or no change.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import com.lanlatix.weparty.module.room.RoomModule

class WelcomeMsgSaveClickListener(
    private val activity: WelcomeMsgSettingActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val welcomeMsgText = activity.getBinding().inputField.text?.toString()
        val ownerUid = RoomModule.getOwnerId()
        // A zero owner id is handled the same as a missing one.
        if (ownerUid == null || ownerUid == 0L) {
            activity.finish()
            return
        }
        val canSetting = activity.getRoomMemberViewModel().hasManagePermission()
        if (!canSetting) {
            activity.finish()
            return
        } else if (welcomeMsgText == activity.originalWelcomeMsg) {
            activity.finish()
            return
        }
        // The save result is observed with the activity as lifecycle owner, and SaveResultObserver
        // is given the text that was sent.
        activity.getRoomAttrViewModel().setWelcomeMsg(ownerUid, welcomeMsgText)
            .observe(activity, SaveResultObserver(activity, welcomeMsgText))
    }
}
