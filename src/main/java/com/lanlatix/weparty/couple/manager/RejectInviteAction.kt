/*
 * Reject handler for a couple invite dialog: when invoked, it passes the inviter's intimacyId and
 * uid, the Reject status and the given couple type to CoupleManager.onHangingIntimacyClick.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

/**
 * 展示情侣邀请弹窗 拒绝一个情侣邀请
 * 直接调用[onHangingIntimacyClick]处理
 */
internal class RejectInviteAction(
    private val manager: CoupleManager,
    private val inviterUserInfo: CoupleUserInfo,
    private val type: CoupleType
) : () -> Unit {
    override fun invoke() {
        // Mirrors AcceptInviteAction; the Reject status is the only difference.
        manager.onHangingIntimacyClick(
            inviterUserInfo.intimacyId,
            CoupleHangingStatus.Reject,
            type,
            inviterUserInfo.uid
        )
    }
}
