/*
 * Click handler for an outgoing text message item that opens the message's link through UrlRouter
 * from the binder's activity2.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.message.model.MessageBody
import com.lanlatix.weparty.util.UrlRouter

class CopyTextOnClickListener(
    private val message: MessageBody,
    private val adapterOwner: MessageItemTextOutViewBinder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null link makes the click a no-op.
        message.getLink()?.let { safeMessage ->
            UrlRouter.openUrl(adapterOwner.activity2, safeMessage)
        }
    }
}
