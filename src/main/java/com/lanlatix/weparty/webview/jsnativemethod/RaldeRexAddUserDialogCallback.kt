package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import jsbridge.NativeMessage

/**
 * Runs when the add-user search dialog opened by the page closes: the page is told to reload its
 * added users (the room support list).
 */
class RaldeRexAddUserDialogCallback(private val method: RaldeRexAddUserDialogMethod) : () -> Unit {
    override fun invoke() {
        method.webView.webViewCallback?.notifyNativeMessage(
            NativeMessage<Any?>(NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType, null)
        )
    }
}
