/*
 * Relieve-button handler for the new-CP reminder dialog: invoking it launches a coroutine in
 * CoupleManager's scope to end the original CP relationship.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import kotlinx.coroutines.launch

/**
 * 邀请新CP提醒弹窗中点击解除的操作
 * 直接调用[relieveIntimacyAndTip]解除原CP关系
 */
internal class RelieveCpNegativeAction(
    private val manager: CoupleManager,
    private val originCpUserInfo: CoupleUserInfo
) : () -> Unit {
    override fun invoke() {
        // The call runs inside launch on manager, which must therefore be a CoroutineScope, so the
        // click handler returns without waiting; the type is fixed to Couple.
        manager.launch {
            manager.relieveIntimacyAndTip(
                originCpUserInfo.intimacyId,
                CoupleType.Couple,
                originCpUserInfo.uid
            )
        }
    }
}
