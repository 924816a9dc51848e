/*
 * Opens the message body's URL through the app router from the holder's activity when its view is
 * tapped; a null URL makes the tap do nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.util.UrlRouter
import messagebody.MessageBody

class OpenUrlClickListener(
    private val message: MessageBody,
    private val holder: OfficialMessageViewBinder.ViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val url = message.url ?: return
        UrlRouter.openUrl(holder.activity, url)
    }
}
