/*
 * Lets the keyboard's Next action submit the room form. IME_ACTION_NEXT calls submitRoom and
 * returns true to mark the action handled. Any other action returns false, so it is not consumed
 * here.
 */
package com.lanlatix.weparty.room.create

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class RoomCreateEditorActionListener(private val activity: RoomCreateActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when(actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                activity.submitRoom()
                true
            }
            else -> false
        }
    }
}
