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
