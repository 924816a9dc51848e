/*
 * Forwards a date picked in the wheel date picker to the web page as a native message. It holds
 * its owning ShowWheelDatePickerMethod so it can reach that method's WebView and callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import format.TextUtils
import jsbridge.NativeMessage
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType

internal class DatePickerCallback(val holder: ShowWheelDatePickerMethod) : WheelDatePickerDialogFragment.SelectBirthdayCallback {
    override fun onDateSelected(time: Long, yymmddStr: String) {
        // Nothing is sent when the WebView has no callback. Otherwise the picked time goes out
        // formatted by TextUtils.formatDateTime inside a DatePickerMessage.
        holder.webView.webViewCallback?.notifyNativeMessage(NativeMessage(
            type = NativeMessageType.MSG_ROOM_SUPPORT_RANK_SELECT_DATE.msgType,
            data = DatePickerMessage(date = TextUtils.formatDateTime(time))
        ))
    }

}
