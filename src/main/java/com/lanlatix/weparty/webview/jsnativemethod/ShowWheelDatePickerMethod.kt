/*
 * Opens a wheel date picker dialog for the web page, seeded with the request's time and tip. The
 * picked date is delivered to a DatePickerCallback built on this handler.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.webview.callback.JsCallback
import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler

internal class ShowWheelDatePickerMethod(val webView: WeNextWebView) : ActionHandler<DatePickerReq, Any> {

    override fun getMethodName() = "showWheelDatePickerDialog"

    override fun handle(data: DatePickerReq, callback: JsCallback<Any>) {
        // Uses the app's top activity rather than the web view's host. If that activity is not a
        // FragmentActivity, the page gets CLIENT_ERROR.
        val activity = AppManager.getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success is sent before the dialog is shown, so this callback only acknowledges that the
        // picker was opened.
        callback.onSuccess(SuccessRes())
        // The request time is converted to a Long and passed to the dialog as its initial date.
        val timeStamp = data.time.toLong()
        val tip = data.tip
        val dialog = WheelDatePickerDialogFragment()
        val bundle = Bundle()
        bundle.putLong("extra_init_date", timeStamp)
        bundle.putString("extra_tips", tip)
        dialog.arguments = bundle
        dialog.selectBirthdayCallback = DatePickerCallback(this)
        val fragmentManager = activity.supportFragmentManager
        dialog.show(fragmentManager, WheelDatePickerDialogFragment.SIMPLE_NAME)
    }
}
