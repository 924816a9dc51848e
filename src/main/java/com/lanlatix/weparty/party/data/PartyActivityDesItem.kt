/*
 * List item wrapping a party activity config, shown as the activity description; two items count
 * as the same when their configs match under isSameConfig.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import party.activity.isSameConfig

/**
 * Description 派对活动说明
 */
data class PartyActivityDesItem(
    val configInfo: PartyActivityConfigInfo
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean {
        // An item of any other type is never the same.
        val oldData = newItem as? PartyActivityDesItem ?: return false
        return configInfo.isSameConfig(oldData.configInfo)
    }
}
