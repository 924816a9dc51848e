package com.lanlatix.weparty.message.sessiondetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.im.session.MessageContent
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel

/**
 * Runs an operation of a message's popup (SessionDetailActivity.createOpPopupContent): COPY puts
 * the message's text on the clipboard. ADD_EMOTION (adding the emotion to the user's own) needs
 * the emotion feature's custom-emotion call, which no module exposes yet, so it does nothing.
 */
fun SessionDetailViewModel.operateMessage(item: MessageContent, operate: MessageOperate) {
    if (operate == MessageOperate.COPY) {
        val text = item.parsedBody?.getDisplayText()?.toString().orEmpty()
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("message", text))
    }
}
