/*
 * Keeps the name counter in step with the text by rewriting it after every change; the before and
 * during callbacks do nothing.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.TextWatcher
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class NameLengthWatcher(private val comp: NameEditComp) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A null Editable is skipped. Length counts chars, as the LengthFilter does, so typing
     * "Family" shows 6 of 20.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val length = it.length
            comp.binding.charLimitText.text =
                StringResources.getString(R.string.common_char_limit, length, 20)
        }
    }
}
