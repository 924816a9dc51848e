/*
 * Handles the server reply to a room penalty request. It first dismisses the activity's loading
 * dialog. On success it decrements the activity's remaining room-penalty count and shows a dialog
 * whose positive action finishes the activity. On failure, anchor, high-level-user and over-limit
 * errors get a dialog with their own tip that also finishes the activity; any other error is shown
 * as a toast and the screen stays open.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import android.view.Gravity
import app.common.base.Result2
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishOverLimitError
import resource.ResourceUtils
import app.network.model.SocketResponse
import toast.ToastUtils

internal class PenalizeRoomCallback(private val activity: UserPenaltyActivity): (Result2<out SocketResponse<Any>>) -> Unit {
    override fun invoke(result: Result2<out SocketResponse<Any>>) {
        // Dismissed before branching, so the loading dialog clears on both success and failure.
        activity.dismissLoadingDialog()
        when(result) {
            is Result2.Success -> {
                // Only the local counter changes. For example, 1 becomes 0, so the next
                // CompleteRoomInfoCallback success shows the no-remaining-count tip.
                activity.remainingRoomPenalties--
                CommonDialog.createDialog(
                    title = null,
                    message = ResourceUtils.getString(R.string.super_admin_user_penalty_normal_user_success_tip),
                    messageGravity = Gravity.CENTER,
                    themeColor = CommonThemeColor.WHITE.value,
                    canceledOnTouchOutside = true,
                    dismissAfterClick = true,
                    positiveText = null,
                    onPositive = FinishActivityAction(activity),
                    negativeText = null
                ).show(
                    activity.supportFragmentManager,
                    "PenalizeUserSuccessDialog"
                )
            }
            is Result2.Failed -> {
                // Only these three error types count as an expected outcome with their own dialog.
                // Every other error falls through to a toast, leaving the form open for another
                // attempt.
                if (result.error !is SuperAdminPunishAnchorError &&
                    result.error !is SuperAdminPunishHighLevelUserError &&
                    result.error !is SuperAdminPunishOverLimitError
                ) {
                    ToastUtils.showError(result)
                } else {
                    // The room counter is not decremented on this path, and confirming the dialog
                    // still closes the activity.
                    CommonDialog.createDialog(
                        title = null,
                        message = ResourceUtils.getString(R.string.super_admin_user_penalty_anchor_or_level_ge_5_user_success_tip),
                        messageGravity = Gravity.CENTER,
                        themeColor = CommonThemeColor.WHITE.value,
                        canceledOnTouchOutside = true,
                        dismissAfterClick = true,
                        positiveText = null,
                        onPositive = FinishActivityAction2(activity),
                        negativeText = null
                    ).show(
                        activity.supportFragmentManager,
                        "PenalizeUserSuccessDialog"
                    )
                }
            }
        }
    }

}
