/*
 * Handles a tap on a common global broadcast headline button. Only buttons whose action type
 * resolves to Deeplink are acted on, and then the button's action URL is passed to the headline's
 * operation listener inside a bundle.
 */
package com.lanlatix.weparty.headline.view

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.module.anchor.data.AnchorMsgBtnAction
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.message.model2.AnchorMessageButton

class CommonGlobalClickListener(private val anchorButton: AnchorMessageButton, private val headline: CommonGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other action type is ignored, and so is a tap when no listener is set.
        if (AnchorMsgBtnAction.getAction(anchorButton.actionType) == AnchorMsgBtnAction.Deeplink) {
            val headlineBehaviorListener = headline.headlineOpListener
            if (headlineBehaviorListener != null) {
                val bundle = Bundle().apply {
                    // Stored under the extra_deeplink key for the receiving listener to read back.
                    putString("extra_deeplink", anchorButton.buttonActionUrl)
                }
                headlineBehaviorListener.onHeadlineRightBtnClick(RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY, bundle)
            }
        }
    }
}
