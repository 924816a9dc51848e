/*
 * Confirm action for the no-relationship reminder: invoking it passes the manager and user to the
 * top-level showChooseInviteTypeDialog.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 无关系提醒弹窗的确认操作
 * 调用[CoupleManager.showChooseInviteTypeDialog]向[UserInfo]展示邀请类型选择弹窗
 */
internal class NoIntimacyRemindAction(
    private val manager: CoupleManager,
    private val inviterUserInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        showChooseInviteTypeDialog(manager, inviterUserInfo)
    }
}
