package listener

import android.text.Editable

/**
 * Told each time the text of a PasswordInputLayout changes.
 */
interface PasswordInputListener {
    fun onInputChanged(s: Editable)
}
