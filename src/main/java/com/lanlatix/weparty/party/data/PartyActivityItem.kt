/*
 * Party square list item wrapping one activity's status. isSameItem reports two items the same
 * only when the activity id, the config (compared with isSameConfig) and every listed status field
 * match. So a change in the subscriber count, remaining seconds, room online state, subscription,
 * status or editability makes the item differ.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import party.activity.isSameConfig

/**
 * Description 派对广场条目
 */
data class PartyActivityItem(
    val statusInfo: PartyActivityStatusInfo
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean {
        // An item of any other type is never the same.
        val oldItem = newItem as? PartyActivityItem ?: return false
        val oldInfo = oldItem.statusInfo
        return oldInfo.activityId == statusInfo.activityId &&
                oldInfo.configInfo.isSameConfig(statusInfo.configInfo) &&
                oldInfo.creatorId == statusInfo.creatorId &&
                oldInfo.numSubscribed == statusInfo.numSubscribed &&
                oldInfo.relatedRoomId == statusInfo.relatedRoomId &&
                oldInfo.roomOnline == statusInfo.roomOnline &&
                oldInfo.leftSeconds == statusInfo.leftSeconds &&
                oldInfo.subscribed == statusInfo.subscribed &&
                oldInfo.activityStatus == statusInfo.activityStatus &&
                oldInfo.creatorUid == statusInfo.creatorUid &&
                oldInfo.activityCanUpdate == statusInfo.activityCanUpdate
    }
}
