/*
 * Switches the group session's input area between the text keyboard and the emotion panel on each
 * click, reading the activity's current type and passing the next one to setInputKeyboardType.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity.InputKeyboardType

class InputKeyboardToggleListener(private val activity: GroupSessionDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val nextInputKeyboardType = when (activity.inputKeyboardType) {
            InputKeyboardType.TEXT -> InputKeyboardType.EMOTION
            InputKeyboardType.EMOTION -> InputKeyboardType.TEXT
            // When no panel is open, a click opens the emotion panel rather than the keyboard.
            InputKeyboardType.NONE -> InputKeyboardType.EMOTION
        }
        activity.setInputKeyboardType(nextInputKeyboardType)
    }
}
