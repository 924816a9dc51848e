/*
 * Handles the server reply to a user penalty request. It dismisses the loading dialog first. On
 * success it decrements the remaining normal-penalty count and shows a dialog whose text depends
 * on canPenalize, and whose positive action finishes the activity. On failure it splits errors the
 * same way as PenalizeRoomCallback: the three restricted-target error types get a closing dialog
 * with a dedicated tip, and all others are shown as a toast.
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

/**
 * canPenalize only selects the success message. When it is false, the success is reported as an
 * evidence upload instead of a penalty.
 */
internal class PenalizeUserCallback(private val activity: UserPenaltyActivity, private val canPenalize: Boolean): (Result2<out SocketResponse<Any>>) -> Unit {
    override fun invoke(result: Result2<out SocketResponse<Any>>) {
        activity.dismissLoadingDialog()
        when(result) {
            is Result2.Success -> {
                // Decremented whatever canPenalize is. With the room count at 0, going from 1 to 0
                // makes the sum in showPenalizeConfirmDialog 0, so the next dialog gets the
                // no-remaining-count tip.
                activity.remainingUserPenalties--
                CommonDialog.createDialog(
                    title = null,
                    message =
                    if (canPenalize) {
                        ResourceUtils.getString(R.string.super_admin_user_penalty_normal_user_success_tip)
                    } else {
                        ResourceUtils.getString(R.string.super_admin_user_penalty_upload_resource_success)
                    },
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
                // Same split as the room callback: anchor, high-level-user and over-limit errors
                // lead to a dialog, and everything else to a toast.
                if (result.error !is SuperAdminPunishAnchorError &&
                    result.error !is SuperAdminPunishHighLevelUserError &&
                    result.error !is SuperAdminPunishOverLimitError
                ) {
                    ToastUtils.showError(result)
                } else {
                    // The user counter is not decremented here, and the positive action closes the
                    // activity.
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
