/*
 * Focuses the announcement field, moves the cursor past its last character and asks the input
 * method to show the keyboard.
 */
package com.lanlatix.weparty.message.familysetting

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowInputRunnable(
    private val activity: AnnouncementEditActivity
) : Runnable {

  override fun run() {
    activity.binding.input.requestFocus()
    // Selecting at the length puts the cursor at the end, e.g. index 5 for "hello".
    val length = activity.binding.input.text.length
    activity.binding.input.setSelection(length)

    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(
        activity.binding.input,
        InputMethodManager.SHOW_IMPLICIT
    )
  }
}
