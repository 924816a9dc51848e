/*
 * Click handler for an outgoing group text message that opens the message's link through
 * UrlRouter, using the binder's context.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.message.model.MessageBody
import com.lanlatix.weparty.util.UrlRouter

class CopyTextClickListener2(
    private val message: MessageBody,
    private val adapterOwner: GroupMessageItemTextOutViewBinder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When the message has no link, the click does nothing.
        message.link?.let { safeMessage ->
            UrlRouter.openUrl(adapterOwner.context, safeMessage)
        }
    }
}
