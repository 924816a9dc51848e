/*
 * Forwards each finished password edit to the layout's input listener, ignoring edits when either
 * is null.
 */
package com.lanlatix.weparty.account.login.component

import android.text.Editable
import android.text.TextWatcher

/**
 * 密码输入监听
 *
 */
class PasswordInputTextWatcher(private val layout: PasswordInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Only the after-change callback is used, so the listener receives the full current text.
        if (s != null) layout.inputListener?.onInputChanged(s)
    }

}
