/*
 * Empties the account input and reports the clear only when the code button is disabled.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View

class ClearInputClickListener(private val layout: AccountInputLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        layout.binding.inputEdit.text?.clear()
        // With codeEnabled true the field is still emptied, but no listener is told.
        if (!layout.codeEnabled) {
            layout.codeClickListener?.onClearClick()
        }
    }
}
