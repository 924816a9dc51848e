/*
 * Handles sendEmail by showing a routed email dialog over the top activity with the request fields
 * as arguments, reporting success to the page in every case.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

// 弹出发送邮件的弹窗
class SendEmailJsNativeMethod : JsNativeMethodHandler<SendEmailReq, Any> {
    override fun getMethodName(): String = "sendEmail"

    override fun handle(data: SendEmailReq, callback: JsResponder<Any>) {
        // Without a top FragmentActivity no dialog can be shown, so the call ends early but still
        // reports success.
        val topActivity = AppManager.getTopActivity() as? FragmentActivity ?: run {
            callback.onSuccess(Any())
            return
        }
        // The cast allows null, so a route that returns nothing simply skips the dialog.
        val dialog = Router.getService("/email/send") as BaseDialogFragment?
        if (dialog != null) {
            // Each request field goes under its own extra_ key, including the sender password;
            // null fields are stored as null strings.
            val bundle = Bundle().apply {
                putString("extra_sender_email", data.senderEmail)
                putString("extra_sender_password", data.senderPassword)
                putString("extra_subject", data.subject)
                putString("extra_description", data.description)
                putString("extra_file_path", data.filePath)
            }
            dialog.arguments = bundle
            dialog.show(topActivity.supportFragmentManager)
        }
        // Reported right after showing the dialog, not when the email is actually sent.
        callback.onSuccess(Any())
    }
}
