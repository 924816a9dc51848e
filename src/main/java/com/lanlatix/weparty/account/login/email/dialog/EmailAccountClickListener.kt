/*
 * Row click handler that sends the chosen account to the popup's callback, then closes its window.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.view.View

class EmailAccountClickListener(
    private val popup: EmailAccountPopup,
    private val item: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.onAccountSelected?.invoke(item)
        popup.clickListener?.dismiss()
    }
}
