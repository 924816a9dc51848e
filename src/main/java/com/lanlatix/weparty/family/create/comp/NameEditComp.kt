/*
 * Sets up the family name input on create with a title, a 20-character cap, a hint and a counter,
 * and attaches a NameLengthWatcher that rewrites the counter after each edit.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.InputFilter
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R
import family.binding.EditTextBinding

class NameEditComp(
    lifecycleOwner: BaseActivity,
    val binding: EditTextBinding
) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.titleText.text = StringResources.getString(R.string.family_name)

        binding.editText.apply {
            // NameLengthWatcher hard-codes the same limit of 20, so change both values together.
            filters = arrayOf(InputFilter.LengthFilter(20))
            hint = StringResources.getString(R.string.family_name_fill_tip)
            addTextChangedListener(NameLengthWatcher(this@NameEditComp))

        }
        binding.charLimitText.text = StringResources.getString(com.lanlatix.weparty.R.string.common_char_limit, 0, 20)

    }
}
