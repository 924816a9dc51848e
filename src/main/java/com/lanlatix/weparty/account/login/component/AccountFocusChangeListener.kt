/*
 * Shows the account field's left icon only while the field has focus and holds text, and makes it
 * invisible otherwise.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View
import app.ui.visibility.invisible
import app.ui.visibility.show

/**
 * focus监听
 *
 */
class AccountFocusChangeListener(private val layout: AccountInputLayout) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Content is not trimmed here, so whitespace-only input still shows the icon on focus.
        if (hasFocus && layout.accountContent.isNotEmpty()) {
            layout.binding.leftIcon.show()
        } else {
            layout.binding.leftIcon.invisible()
        }
    }
}
