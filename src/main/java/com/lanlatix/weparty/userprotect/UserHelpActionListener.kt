/*
 * Turns an action picked in a text action dialog into navigation for one help-list entry. Each
 * branch builds a router request on the activity, fills the intent extras from the entry and calls
 * route(). The go action opens either the reported room or the reported user's profile, and the
 * penalize action opens the penalty screen. Any other action id matches no branch and does
 * nothing.
 */
package com.lanlatix.weparty.userprotect

import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.userprotect.data.UserForHelpInfo

class UserHelpActionListener(
    val helpInfo: UserForHelpInfo,
    val activity: HelpListActivity
) : CommonTextActionDialog.ActionListener {

    override fun onActionClick(actionId: Int) {
        when (actionId) {
            R.id.key_user_help_list_go -> {
                // The room request carries an EnterRoomInfo tagged with the USER_HELP_LIST origin,
                // while the profile request carries only the uid.
                if (helpInfo.isReportRoom) {
                    Router.createRequest(activity, "/room").apply {
                        intent.putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(
                                helpInfo.reportedRoomId,
                                JoinRoomFrom.USER_HELP_LIST.from
                            )
                        )
                    }.route()
                } else {
                    Router.createRequest(activity, "/userProfile").apply {
                        intent.putExtra(
                            "extra_uid",
                            helpInfo.reportedUid
                        )
                    }.route()
                }
            }
            R.id.key_user_help_list_penalize -> {
                // All three extras are sent whatever the report type, so the penalty screen gets
                // the entry id, the uid and the room id together.
                Router.createRequest(activity, "/super_admin/user_penalty").apply {
                    intent.putExtra(
                        "extra_user_help_item_id",
                        helpInfo.id
                    )
                    intent.putExtra(
                        "extra_uid",
                        helpInfo.reportedUid
                    )
                    intent.putExtra(
                        "extra_room_id",
                        helpInfo.reportedRoomId
                    )
                }.route()
            }
        }
    }
}
