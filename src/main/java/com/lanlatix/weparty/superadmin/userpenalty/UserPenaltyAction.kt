/*
 * Submits the captured operations, reason, media and notice flag against the user's UID once
 * confirmed. The loading dialog appears before the request, and the result is observed on the
 * activity.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import callback.ConfirmListener

/**
 * 处罚用户逻辑
 */
class UserPenaltyAction constructor(
    private val activity: UserPenaltyActivity,
    private val userInfo: UserInfo,
    private val operationTypes: List<PunishmentOperationType>,
    private val reasonType: PunishmentReasonType,
    private val picUrls: List<String>,
    private val videoUrls: List<String>,
    private val sendNotice: Boolean
) : ConfirmListener {

    override fun onConfirm() {
        activity.apply {
            showLoadingDialog()
            // sendNotice goes both to the request and to PenalizeUserCallback, so the callback
            // receives the same flag.
            superAdminViewModel.penalizeUser(userInfo.uid, operationTypes, reasonType, picUrls, videoUrls, sendNotice)
                .observe(this, PenalizeUserCallback(this, sendNotice))
        }
    }
}
