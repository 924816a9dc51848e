/*
 * Asks the listener to flip the email account list to the opposite of its state.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View

class EmailExpandClickListener(private val layout: AccountInputLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The flag is not changed here; the listener receives the requested new state.
        layout.codeClickListener?.onEmailAccountExpand(!layout.googleAccountOpen)
    }
}
