/*
 * Confirm handler for the invite-type dialog. It reads the chosen type from the adapter's items
 * and passes it, with the inviter, to the manager.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class InviteTypeDialogConfirmAction(
    private val adapter: MultiTypeListAdapter<CoupleTypeData>,
    private val manager: CoupleManager,
    private val inviterUserInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        // 获取选中的类型
        var selectedType = CoupleType.Couple
        // Falls back to Couple when no item is selected. If several are selected, the last one
        // wins.
        for (item in adapter.items) {
            if (item !is CoupleTypeData) continue
            if (item.selected) {
                selectedType = item.type
            }
        }
        manager.onInviteTypeDialogConfirmClick(inviterUserInfo, selectedType)
    }
}
