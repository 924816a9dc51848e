/*
 * Hides the activity's customer service view when the result map marks the activity's familyId as
 * true; other entries, including the own uid, change nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.core.view.isVisible

internal class CheckCustomerServiceCallback(
    private val activity: GroupSessionDetailActivity
) : (Map<Long, Boolean>) -> Unit {
    override fun invoke(result: Map<Long, Boolean>) {
        if (result[activity.myUid] == true) {
            // 是本人自己
        }
        if (result[activity.familyId] == true) {
            // 是群号
            activity.binding.customerServiceView.isVisible = false
        }
    }
}
