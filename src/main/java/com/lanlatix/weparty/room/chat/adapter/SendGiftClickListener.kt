/*
 * Opens the gift-sending panel from the router when a gift message is clicked, with the message's
 * sender passed as the only uid.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import app.chat.message.SendGiftMsgContent

class SendGiftClickListener(
    private val activity: BaseActivity,
    private val content: SendGiftMsgContent
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null result from the router makes the click do nothing.
        val sendGiftPanel = Router.getService("/room/send_gift_panel") as BaseDialogFragment?
        if (sendGiftPanel != null) {
            val bundle = Bundle()
            // A one-element uid array under extra_uids, holding the sender of the gift message.
            bundle.putLongArray("extra_uids", longArrayOf(content.fromUser.uid))
            sendGiftPanel.arguments = bundle
            sendGiftPanel.show(activity.supportFragmentManager, "SendGiftPanel")
        }
    }
}
