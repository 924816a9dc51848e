/*
 * Submits a room penalty once the dialog is confirmed, using the captured room, operations, reason
 * and media. A loading dialog shows first, and PenalizeRoomCallback observes the result on the
 * activity.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import callback.ConfirmListener

class RoomPenaltyAction constructor(
    private val activity: UserPenaltyActivity,
    private val roomInfo: WPRoomInfo,
    private val operationTypes: List<PunishmentOperationType>,
    private val reasonType: PunishmentReasonType,
    private val picUrls: List<String>,
    private val videoUrls: List<String>,
) : ConfirmListener {

    override fun onConfirm() {
        activity.apply {
            showLoadingDialog()
            // Only roomId is read from the room info, and the other arguments pass through
            // unchanged.
            superAdminViewModel.penalizeRoom(
                roomInfo.roomId, operationTypes, reasonType, picUrls, videoUrls
            ).observe(this, PenalizeRoomCallback(this))
        }
    }
}
