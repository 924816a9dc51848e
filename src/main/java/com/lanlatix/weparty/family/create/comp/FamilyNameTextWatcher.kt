/*
 * Runs after each edit to the family-name field. It updates the character counter against a cap of
 * 8, then re-renders the tag preview's logo with the typed text, so the preview follows the name
 * as it is entered.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.TextWatcher
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import resource.ResourceUtils

class FamilyNameTextWatcher(private val component: TagEditComp) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.apply {
            val size = this.length
            component.binding.charLimitText.text = ResourceUtils.getString(R.string.common_char_limit, size, 8)
            // Only the name comes from the input; the other UserFamilyInfo arguments are fixed
            // values.
            component.tagPreviewBinding.logoView.updateInfo(UserFamilyInfo(0, 0, 1, s.toString()), false)
        }
    }
}
