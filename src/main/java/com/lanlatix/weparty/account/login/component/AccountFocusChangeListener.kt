package com.lanlatix.weparty.account.login.component

import android.view.View
import visibility.invisible
import visibility.show

/**
 * focus监听
 *
 */
class AccountFocusChangeListener(private val layout: AccountInputLayout) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The clear icon shows only while focused with content; invisible keeps its space in the
        // layout.
        if (hasFocus && layout.accountContent.isNotEmpty()) {
            layout.binding.ivClear.show()
        } else {
            layout.binding.ivClear.invisible()
        }
    }
}
