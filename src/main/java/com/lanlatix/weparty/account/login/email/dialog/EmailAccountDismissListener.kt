/*
 * Passes the popup window's dismissal on to the owning popup's onDismiss callback, always with
 * true.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.widget.PopupWindow

class EmailAccountDismissListener(private val popup: EmailAccountPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.onDismiss?.invoke(true)
    }
}
