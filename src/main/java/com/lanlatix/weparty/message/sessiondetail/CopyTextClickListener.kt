/*
 * On a click, it reads the message's link through getLink() and opens it in the adapter's activity
 * through UrlRouter; a null link means nothing happens.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.util.UrlRouter
import app.message.model.MessageBody

class CopyTextClickListener(
    private val message: MessageBody,
    private val owner: com.lanlatix.weparty.message.BaseMessageAdapter<*>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        message.getLink()?.let { url ->
            UrlRouter.openUrl(owner.activity, url)
        }
    }
}
