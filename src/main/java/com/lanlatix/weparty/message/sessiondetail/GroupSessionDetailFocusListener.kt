/*
 * Switches the group session screen to the text keyboard whenever the watched view gains focus;
 * losing focus does nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class GroupSessionDetailFocusListener(val activity: GroupSessionDetailActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.setInputKeyboardType(GroupSessionDetailActivity.InputKeyboardType.TEXT)
        }
    }
}
