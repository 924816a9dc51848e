/*
 * Say-hi tap handler for an enter notification row: it records the tap on the content object,
 * hides the say-hi button, then calls the binder's listener with the user's uid and the message.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.Message2
import app.ui.visibility.hide

class SayHiClickListener(
    val content: EnterNotificationMsgContent,
    val viewHolder: EnterNotificationViewBinder.ViewHolder,
    val binder: EnterNotificationViewBinder,
    val message: Message2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is set on the content object, not the view, so it stays with the message.
        content.clickSayHi = true
        viewHolder.binding.ivSayHi.hide()
        binder.l.sayHi(content.uid, message)
    }
}
