/*
 * Opens the phone number input page through the router when clicked.
 */
package com.lanlatix.weparty.account.login.component

import com.lanlatix.weparty.account.login.component.LoginWayComp as LoginWayComponent
import android.view.View
import com.lanlatix.frame.router.Router

class PhoneInputClickListener(private val component: LoginWayComponent) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The activity is resolved per click; without one, nothing is routed.
        component.getActivity()?.let {
            Router.createRequest(it, "/account/phone/input").route()
        }
    }

}
