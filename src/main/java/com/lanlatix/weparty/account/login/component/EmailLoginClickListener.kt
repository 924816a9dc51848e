/*
 * Opens the email login page through the router when clicked.
 */
package com.lanlatix.weparty.account.login.component

import com.lanlatix.weparty.account.login.component.LoginWayComp as LoginWayComponent
import android.view.View
import com.lanlatix.frame.router.Router

class EmailLoginClickListener(private val component: LoginWayComponent) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The activity is looked up at click time; without one, the click is ignored.
        component.getActivity()?.let {
            Router.createRequest(it, "/account/email/login").route()
        }
    }
}
