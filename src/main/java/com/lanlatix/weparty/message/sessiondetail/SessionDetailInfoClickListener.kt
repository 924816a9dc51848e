/*
 * On click, reads the latest local message records for the current and target user ids, passing
 * 30, and hands the LiveData result to ChatProtectCallback under the activity's lifecycle.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import androidx.lifecycle.Observer
import com.lanlatix.weparty.message.viewmodel.getLatestMsgRecordsFromLocal

class SessionDetailInfoClickListener(val activity: SessionDetailActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.messageViewModel.getLatestMsgRecordsFromLocal(30, listOf(activity.currentUserId, activity.targetUserId)).observe(activity, Observer(ChatProtectCallback(activity)))
    }
}
