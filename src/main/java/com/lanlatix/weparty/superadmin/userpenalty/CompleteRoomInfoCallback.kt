/*
 * Handles the reply to a room-info lookup. On success it picks a prompt from the activity's
 * remaining room-penalty count and opens a PenalizeConfirmDialog that wraps a RoomPenaltyAction
 * built from the fetched room, the captured operations, the activity's reason and the evidence
 * lists. On failure it shows an error toast.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import android.os.Bundle
import app.common.base.Result2
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog
import resource.ResourceUtils
import toast.ToastUtils

internal class CompleteRoomInfoCallback(
    private val activity: UserPenaltyActivity,
    private val punishmentOperations: List<PunishmentOperationType>,
    private val evidencePictures: List<String>,
    private val evidenceVideos: List<String>,
): (Result2<WPRoomInfo>) -> Unit {
    override fun invoke(result: Result2<WPRoomInfo>) {
        when(result) {
            is Result2.Success -> {
                // The reason is read when the reply arrives, not when the callback is built, so a
                // reason changed while the lookup was pending is the one used.
                val reason = activity.punishmentReasonType
                // Zero or below switches the prompt to the no-remaining-count tip. For example, 1
                // becomes 0 after a room penalty succeeds in PenalizeRoomCallback. The dialog
                // still opens either way.
                val message = if (activity.remainingRoomPenalties  <= 0) {
                    ResourceUtils.getString(R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
                } else {
                    ResourceUtils.getString(R.string.super_admin_user_penalty_room_tip)
                }
                PenalizeConfirmDialog(
                    RoomPenaltyAction(
                        activity,
                        result.data,
                        punishmentOperations,
                        reason,
                        evidencePictures,
                        evidenceVideos,
                    )
                ).apply {
                    // The prompt and the room are passed in the dialog's arguments Bundle under
                    // these keys, which must match the keys the dialog reads.
                    arguments = Bundle().apply {
                        putString("extra_message", message)
                        putParcelable("extra_room_info", result.data)
                    }
                }.show(activity.supportFragmentManager)
            }
            is Result2.Failed -> {
                ToastUtils.showError(result)
            }
        }
    }
}
