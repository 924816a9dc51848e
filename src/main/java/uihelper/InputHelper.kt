package uihelper

import android.widget.EditText

object InputHelper {

    /**
     * Puts the cursor at [position], kept within the text.
     */
    @JvmStatic
    fun moveCursorTo(editText: EditText, position: Int) {
        val length = editText.text?.length ?: 0
        editText.setSelection(position.coerceIn(0, length))
    }
}
