/*
 * Click handler that routes from the Google login screen to the email login page and passes the
 * second bind fragment type as an intent extra.
 */
package com.lanlatix.weparty.account.login.email

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.login.data.EmailType

class EmailGoogleLoginClickListener(private val activity: EmailGoogleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navigator = Router.createRequest(activity, "/account/email/login")
        navigator.intent.putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type)
        navigator.route()
    }
}
