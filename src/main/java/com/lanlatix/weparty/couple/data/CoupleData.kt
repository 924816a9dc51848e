/*
 * Holds one user's entry, with optional profile, room and cp details, as a diffable item whose
 * content check compares the uid and the cp pairing.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.isSameCouple
import com.lanlatix.weparty.module.profile.data.UserInfo

data class CoupleData(
    val uid: Long,
    val userInfo: UserInfo?,
    val roomId: Long?,
    // 这是cp信息，可能为null
    val coupleUserInfo: CoupleUserInfo?
) : DiffableItem {
    /**
     * Identity ignores uid: any other CoupleData counts as the same item, so changes are left to
     * the content check.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? CoupleData)?.let {
            val thisCoupleUserInfo = this.coupleUserInfo
            val otherCoupleUserInfo = it.coupleUserInfo
            // Two entries without a cp count as equal only when their uid matches.
            if (thisCoupleUserInfo == null && otherCoupleUserInfo == null) {
                return@let this.uid == it.uid
            }
            // An entry with cp info and one without always differ, even when their uid is equal.
            if (thisCoupleUserInfo == null || otherCoupleUserInfo == null) {
                return@let false
            }
            // userInfo and roomId take no part in the comparison.
            thisCoupleUserInfo.isSameCouple(otherCoupleUserInfo) && this.uid == it.uid
        } ?: false
    }
}
