/*
 * Switches the session input panel between the text and emotion keyboards, based on the activity's
 * current type.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class SessionInputToggleListener(private val activity: SessionDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val keyboardType = activity.inputKeyboardType
        val toggle = when (keyboardType) {
            SessionDetailActivity.InputKeyboardType.TEXT -> SessionDetailActivity.InputKeyboardType.EMOTION
            SessionDetailActivity.InputKeyboardType.EMOTION -> SessionDetailActivity.InputKeyboardType.TEXT
            // With no keyboard shown, a press opens the emotion panel, so the text keyboard is
            // only reached from the emotion panel.
            SessionDetailActivity.InputKeyboardType.NONE -> SessionDetailActivity.InputKeyboardType.EMOTION
        }
        activity.setInputKeyboardType(toggle)
    }

}
