/*
 * Click handler that opens the email type page in first-bind mode, and does so only while the
 * owning activity is not in the bound state.
 */
package com.lanlatix.weparty.account.login.email

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.login.data.BindState
import com.lanlatix.weparty.account.login.data.EmailType

/**
 * 未绑定邮箱时进入绑定邮箱页面
 */
class EmailBindClickListener(private val activity: EmailBindActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When bindState equals the EMAIL_BIND state value, the click does nothing.
        if (activity.bindState != BindState.EMAIL_BIND.state) {
            val navigator = Router.createRequest(activity, "/account/email/type")
            navigator.intent.putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_FIRST.type)
            navigator.route()
        }
    }
}
