/*
 * Builds and shows a red-themed CommonDialog from a coroutine launched on the manager, with the
 * message text formatted with "20,000". Tapping the positive button launches a second coroutine
 * that calls unlockPositionAndInviteFriend with the invitee's uid.
 */
package com.lanlatix.weparty.couple.manager

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.launch
import resource.ResourceUtils as ResourceUtil

/**
 * 消耗20,000解锁位置并邀请好友 询问弹窗
 * @param inviteUserInfo 邀请的人
 */
internal fun CoupleManager.onConfirmInviteFriend(inviteUserInfo: UserInfo) {
    launch {
        val act = AppManager.getTopActivity()
        // Nothing is shown when there is no top activity or it is not a FragmentActivity, because
        // the dialog needs that activity's supportFragmentManager.
        val activity = act as? FragmentActivity ?: return@launch
        // The amount in the message is a fixed string passed to the resource format, not a value
        // read from the unlock call.
        val dialog =
            CommonDialog.createDialog(
                themeColor = CommonThemeColor.RED.value,
                middleContentTopResId = R.drawable.couple_unlock_dialog_top_ic,
                title = ResourceUtil.getString(R.string.couple_unlock_position),
                titleColor = com.lanlatix.weparty.R.color.color_FFEC395A,
                message = ResourceUtil.getString(R.string.couple_unlock_and_invite_friend, "20,000"),
                messageGravity = Gravity.CENTER,
                dismissAfterClick = true,
                onPositive = {
                    launch { unlockPositionAndInviteFriend(inviteUserInfo.uid) }
                })
        // dismissAfterClick closes the dialog after the tap, so the unlock call runs once per
        // dialog.
        dialog.show(activity.supportFragmentManager)
    }
}
