/*
 * Reacts to each finished edit of the account field: reports the field's current content through
 * the layout's callback, then shows or hides the left icon.
 */
package com.lanlatix.weparty.account.login.component

import android.text.Editable
import android.text.TextWatcher
import app.ui.visibility.hide
import app.ui.visibility.show

class AccountInputTextWatcher(private val layout: AccountInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The callback gets layout.accountContent rather than s, and runs before the icon update;
        // a null callback skips it.
        layout.inputCallback?.invoke(layout.accountContent)
        // Trimming means whitespace-only input counts as empty and hides the icon.
        if (s.toString().trim().isEmpty()) {
            layout.binding.leftIcon.hide()
        } else {
            layout.binding.leftIcon.show()
        }
    }


}
