/*
 * Opens the message's link in the owning binder's activity when tapped; a message with no link
 * leaves the click without effect.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.util.UrlRouter
import app.message.model.MessageBody

class CopyMessageTextClickListener(
    private val message: MessageBody,
    private val owner: MessageTextItemBinder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        message.link?.let { url ->
            UrlRouter.openUrl(owner.activity, url)
        }
    }
}
