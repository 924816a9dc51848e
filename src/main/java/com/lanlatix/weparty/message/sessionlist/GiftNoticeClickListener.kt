/*
 * Opens the gift-notice message page when the bound common message is a gift notice. Other message
 * types, or a view with no host activity, make the click do nothing.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.message.data.CommonMessageType
import app.ui.visibility.findActivity
import app.im.session.SessionListCommonMessage

class GiftNoticeClickListener(private val item: SessionListCommonMessage) : View.OnClickListener {
    override fun onClick(v: View) {
        v.findActivity()?.run {
            when (item.messageType) {
                CommonMessageType.GiftNotice -> Router.createRequest(this, "/gift_notice_message").route()
                else -> {}
            }
        }
    }
}
