/*
 * Confirmation dialog for a user who already has a CP, asking them to release that relationship
 * first. Invoking it builds a CommonDialog and shows it on the activity's fragment manager. Only
 * the relieve button has a handler, RelieveCpNegativeAction, which gets the original CP's info;
 * cancel has no handler, and the dialog dismisses after any click.
 */
package com.lanlatix.weparty.couple.manager

import resource.ResourceUtils
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import intimacy.ColorResolver

/**
 * 已有CP时的二次确认弹窗
 * 弹窗提示需先解除原CP关系
 * 点击解除 调用[RelieveCpNegativeAction]解除原关系
 * 点击取消 则不做处理
 */
class InviteNewCpRemindAction(
    private val activity: FragmentActivity,
    private val manager: CoupleManager,
    private val originCpUserInfo: CoupleUserInfo
) : () -> Unit {
    override fun invoke() {
        // The positive slot carries the cancel text and the negative slot the relieve text, so
        // onNegative is the one that ends the old relationship; the message always names the
        // Couple type.
        CommonDialog.createDialog(
            message = ResourceUtils.getString(
                R.string.couple_release_relationship,
                ColorResolver.getCoupleTypeText(CoupleType.Couple)
            ),
            positiveText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_cancel),
            dismissAfterClick = true,
            negativeText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_relieve),
            onNegative = RelieveCpNegativeAction(manager, originCpUserInfo)
        ).show(activity.supportFragmentManager)
    }
}
