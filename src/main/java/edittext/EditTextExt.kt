package edittext

import android.text.InputFilter
import android.widget.EditText

/**
 * Limits the text to maxLength characters, keeping the other input filters.
 */
fun EditText.setMaxLength(maxLength: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
}
