/*
 * Finishes the hosting activity on click; nothing happens when the component has none.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View

class CloseClickListener(private val component: LoginFooterComponent) : View.OnClickListener {

    override fun onClick(v: View?) {
        component.getActivity()?.finish()
    }
}
