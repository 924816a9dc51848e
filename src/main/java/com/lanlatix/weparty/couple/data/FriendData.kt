/*
 * Friend row for list diffing, compared by uid and by isSameCouple on the couple info.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.isSameCouple

data class FriendData(val uid: Long, val coupleUserInfo: CoupleUserInfo) : DiffableItem {

    /**
     * Always false, so no FriendData is matched as the same item as another, not even one with an
     * equal uid.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return false
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if(newItem !is FriendData) return false
        return coupleUserInfo.isSameCouple(newItem.coupleUserInfo) && uid == newItem.uid
    }
}
