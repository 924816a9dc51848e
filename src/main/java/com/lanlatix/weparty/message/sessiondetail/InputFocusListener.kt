/*
 * Switches the session screen to the text keyboard type whenever the input view gains focus;
 * losing focus changes nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class InputFocusListener(private val activity: SessionDetailActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.setInputKeyboardType(SessionDetailActivity.InputKeyboardType.TEXT)
        }
    }
}
