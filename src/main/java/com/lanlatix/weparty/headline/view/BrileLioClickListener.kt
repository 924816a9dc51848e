/*
 * Forwards a button tap to the headline's operation listener as a guard-treasure success notify
 * with no extra bundle, or does nothing without a listener.
 */
package com.lanlatix.weparty.headline.view

import android.view.View
import com.lanlatix.weparty.module.room.data.RoomNotifyType

class BrileLioClickListener(private val headline: BrileLioSuccessHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        val headlineBehaviorListener = headline.headlineOpListener
        headlineBehaviorListener?.onHeadlineRightBtnClick(RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY, null)
    }
}
