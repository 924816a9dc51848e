/*
 * Shows a running character count for the announcement editor: after every edit, the text's
 * current length and the fixed cap of 500 are formatted into the component's charLimitText label.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.TextWatcher
import com.lanlatix.weparty.R
import resource.ResourceUtils

class FamilyDescriptionTextWatcher(private val component: AnnouncementEditComp) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped, so the label keeps its previous count.
        s?.apply {
            val size = this.length
            component.binding.charLimitText.text = ResourceUtils.getString(R.string.common_char_limit, size, 500)
        }
    }
}
