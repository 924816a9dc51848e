/*
 * Handles the reply to a user-info lookup. On success it passes the fetched user, the captured
 * operations and evidence lists, and the activity's current reason to
 * UserPenaltyActivity.showPenalizeConfirmDialog, which chooses the prompt and the penalty flag. On
 * failure it shows an error toast.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import toast.ToastUtils

internal class CompleteUserInfoCallback(
    private val activity: UserPenaltyActivity,
    private val punishmentOperations: List<PunishmentOperationType>,
    private val evidencePictures: List<String>,
    private val evidenceVideos: List<String>,
): (Result2<UserInfo>) -> Unit {
    override fun invoke(result: Result2<UserInfo>) {
        when(result) {
            is Result2.Success -> {
                // The reason comes from the activity at reply time, so it reflects the grid
                // selection when the lookup finishes.
                activity.showPenalizeConfirmDialog(
                    result.data,
                    punishmentOperations,
                    activity.punishmentReasonType,
                    evidencePictures,
                    evidenceVideos
                )
            }
            is Result2.Failed -> {
                ToastUtils.showError(result)
            }
        }
    }
}
