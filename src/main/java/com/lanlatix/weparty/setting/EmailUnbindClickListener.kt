/*
 * Click handler that reads the stored email-binding JSON from SettingPref, parses it, and opens
 * the email-unbind screen with the status and account as intent extras.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.setting.data.EmailState

class EmailUnbindClickListener(val activity: SettingActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        // If parsing yields no EmailState, both extras below are put as null.
        val emailState = fromJsonClass(EmailState::class.java, SettingPref.emailStr)
        val request = Router.createRequest(activity, "/account/email/unbind")
        val intent = request.intent
        intent.putExtra("email_bind_state", emailState?.status)
        intent.putExtra("email_bind_email", emailState?.mailAccount)
        request.route()
    }
}
