package com.lanlatix.weparty.couple.manager

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleOnlineNotify
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleWeeklyCompleteNotify
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.profile.data.UserInfo
import common.relationName
import kotlinx.coroutines.launch
import resource.ResourceUtils
import toast.ToastUtils

/**
 * The notice of one queued couple event: an invitation (accept or reject, answered through
 * user/hangingIntimacy) or a break-up. [onClosed] runs when the dialog goes away, so the manager
 * can show the next queued notice.
 */
class CoupleNoticeDialog(private val notify: CoupleNotify, private val onClosed: () -> Unit) {

    fun show(fragmentManager: FragmentManager) {
        val user = notify.coupleUserInfo
        val relation = notify.coupleType.relationName()
        val dialog = if (notify.notifyType == CoupleNotifyType.Invite) {
            val answer = { status: CoupleHangingStatus ->
                val manager = coupleManager as CoupleManager
                manager.launch {
                    val res = manager.hangingIntimacy(HangingIntimacyReq(user.intimacyId, status.status, notify.coupleType.type), user.uid)
                    ToastUtils.showResult(res)
                }
                Unit
            }
            CommonDialog.newInstance(
                null, ResourceUtils.getString(R.string.couple_form, relation),
                ResourceUtils.getString(R.string.couple_invite_you_message, relation) + "\n" + user.name, Gravity.CENTER,
                ResourceUtils.getString(com.lanlatix.weparty.R.string.common_accept), { answer(CoupleHangingStatus.Accept) }, true,
                ResourceUtils.getString(com.lanlatix.weparty.R.string.common_reject), { answer(CoupleHangingStatus.Reject) }, true,
                false, onClosed, false, null, true, CommonThemeColor.RED.value, 0, null,
                com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic, null, 0, 0, false, 0L
            )
        } else {
            CommonDialog.newInstance(
                null, ResourceUtils.getString(R.string.couple_breakup_notice),
                ResourceUtils.getString(R.string.couple_breakup_tip, relation) + "\n" + user.name, Gravity.CENTER,
                null, null, true, null, null, false, false, onClosed, false, null, true,
                CommonThemeColor.RED.value, 0, null, R.drawable.couple_break_dialog_top_ic, null, 0, 0, false, 0L
            )
        }
        dialog.show(fragmentManager)
    }
}

/**
 * Offered when every friend position is taken: unlock one more position, then invite [userInfo]
 * as a friend.
 */
class UnlockFriendPositionDialog(private val userInfo: UserInfo) {

    fun show(fragmentManager: FragmentManager) {
        val manager = coupleManager as CoupleManager
        CommonDialog.newInstance(
            null, ResourceUtils.getString(R.string.couple_unlock_position),
            ResourceUtils.getString(R.string.couple_unlock_tip, "20,000"), Gravity.CENTER,
            ResourceUtils.getString(R.string.couple_unlock_and_invite_friend), {
                manager.launch { manager.unlockPositionAndInviteFriend(userInfo.uid) }
                Unit
            }, true, null, null, true, true, null, true, null, true,
            CommonThemeColor.RED.value, 0, null, R.drawable.couple_unlock_dialog_top_ic, null, 0, 0, false, 0L
        ).show(fragmentManager)
    }
}

/**
 * The couple's floating notices: the partner came online, a weekly couple task was completed.
 * Shown as a toast over the current screen; [onDone] lets the manager show the next one.
 */
class CoupleFloatViewFactory {

    fun showOnlineNotice(notify: CoupleOnlineNotify, onDone: () -> Unit) {
        ToastUtils.show(ResourceUtils.getString(R.string.couple_online_tip, notify.coupleUserInfo.name))
        onDone()
    }

    fun showWeeklyCompleteView(activity: FragmentActivity, notify: CoupleWeeklyCompleteNotify) {
        if (activity.isFinishing) return
        ToastUtils.show(notify.content)
    }
}

/**
 * Told when an action needs a relation with [uid] that does not exist yet (e.g. an exclusive gift):
 * offers to invite them.
 */
class NoIntimacyRemindDialog(private val uid: Long, private val blockType: IntimacyBlockType) {

    fun show(fragmentManager: FragmentManager) {
        val manager = coupleManager as CoupleManager
        val tip = when (blockType) {
            IntimacyBlockType.SendExclusiveGift -> ResourceUtils.getString(R.string.couple_no_intimacy_invite_tip)
            else -> ""
        }
        CommonDialog.newInstance(
            null, ResourceUtils.getString(com.lanlatix.weparty.R.string.common_remind), tip, Gravity.CENTER,
            ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite), {
                manager.sendInviteAndTip(uid, CoupleType.Couple, ResourceUtils.getString(R.string.couple_invited_sent))
            }, true, null, null, true, false, null, true, null, true,
            CommonThemeColor.RED.value, com.lanlatix.weparty.R.color.color_FFEC395A, null,
            com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic, null, 0, 0, false, 0L
        ).show(fragmentManager)
    }
}
