/*
 * Shows a couple notice as a dialog on the top activity. An invite notice gets accept and reject
 * buttons wired to AcceptInviteAction and RejectInviteAction; a breakup notice gets one button
 * wired to BreakupNoticeAction. Both paths fill the same user header (avatar, short id, name) from
 * the notice's user info, store the dialog in the manager's dialog field and then show it. If the
 * top activity is not a FragmentActivity, isShowingNextNotice is cleared and nothing is shown.
 */
package com.lanlatix.weparty.couple.manager

import resource.ResourceUtils
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import binding.UserInfoDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import intimacy.ColorResolver

/**
 * 展示 情侣邀请或分手通知对话框
 *
 * @receiver CoupleManager
 * @param notify CoupleNotify
 */
internal suspend fun CoupleManager.showNextCoupleNoticeDialog(notify: CoupleNotify) {
    // Only Invite and BreakUp produce a dialog; any other notify type reaches the empty else
    // branch and returns without changing isShowingNextNotice.
    when (notify.notifyType) {
        CoupleNotifyType.Invite -> {
            val type = notify.coupleType
            // Showing the dialog needs a FragmentManager, so a missing or non-Fragment top
            // activity ends the call; the flag is set to false first because no dialog will appear
            // for this notice.
            val activity = AppManager.topActivity as? FragmentActivity ?: run {
                isShowingNextNotice.set(false)
                return
            }
            // The localized type name fills both the title and the message.
            val coupleTypeStr = ColorResolver.getCoupleTypeText(type)
            val customView = UserInfoDialogBinding.inflate(LayoutInflater.from(activity))
            customView.avatar.setImageUrl(notify.coupleUserInfo.avatar)
            customView.idText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, notify.coupleUserInfo.sid)
            customView.nameText.text = notify.coupleUserInfo.name
            // Accept sits in the positive slot and reject in the negative one; each action carries
            // the inviter's info and this notice's type.
            val dialog = CommonDialog.createDialog(
                title = ResourceUtils.getString(R.string.couple_form, coupleTypeStr),
                middleContentTopResId = com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic,
                message = ResourceUtils.getString(R.string.couple_invite_you_message, coupleTypeStr),
                messageGravity = Gravity.CENTER,
                view = customView.root,
                titleColor = com.lanlatix.weparty.R.color.color_FFEC395A,
                positiveText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_accept),
                dismissAfterClick = true,
                negativeText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_reject),
                themeColor = CommonThemeColor.RED.value,
                onPositive = AcceptInviteAction(this, notify.coupleUserInfo, type),
                onNegative = RejectInviteAction(this, notify.coupleUserInfo, type)
            )
            // Stored on the manager before showing, so the manager keeps a reference to the dialog
            // on screen.
            this.dialog = dialog
            dialog.show(activity.supportFragmentManager)
        }
        CoupleNotifyType.BreakUp -> {
            val type = notify.coupleType
            val activity = AppManager.topActivity as? FragmentActivity ?: run {
                isShowingNextNotice.set(false)
                return
            }
            val coupleTypeStr = ColorResolver.getCoupleTypeText(type)
            val customView = UserInfoDialogBinding.inflate(LayoutInflater.from(activity))
            customView.avatar.setImageUrl(notify.coupleUserInfo.avatar)
            customView.idText.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, notify.coupleUserInfo.sid)
            customView.nameText.text = notify.coupleUserInfo.name
            // Unlike the invite dialog, this one gets no negative text or handler; the title is
            // fixed and only the message uses the type name.
            val dialog = CommonDialog.createDialog(
                title = ResourceUtils.getString(R.string.couple_breakup_notice),
                middleContentTopResId = R.drawable.couple_break_dialog_top_ic,
                message = ResourceUtils.getString(R.string.couple_breakup_tip, coupleTypeStr),
                messageGravity = Gravity.CENTER,
                titleColor = com.lanlatix.weparty.R.color.color_FFEC395A,
                view = customView.root,
                dismissAfterClick = true,
                onPositive = BreakupNoticeAction(this)
            )
            this.dialog = dialog
            dialog.show(activity.supportFragmentManager)
        }
        else -> {}
    }
}
