/*
 * Sets up the family tag input on create: a title, an 8-character cap, a hint, a counter at 0 of
 * 8, and a FamilyNameTextWatcher. It also shows a tip that the tag cannot be modified and makes
 * the separate logo preview visible. Unlike the name and announcement components, it accepts any
 * LifecycleOwner rather than a BaseActivity.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.LifecycleOwner
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R
import family.binding.EditTextBinding
import family.binding.FamilyLogoBinding

class TagEditComp(
    lifecycleOwner: LifecycleOwner,
    val binding: EditTextBinding,
    val tagPreviewBinding: FamilyLogoBinding,
) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.titleText.text = StringResources.getString(R.string.family_tag)

        binding.editText.apply {
            filters = arrayOf(InputFilter.LengthFilter(8))
            hint = StringResources.getString(R.string.family_tag_fill_tip)
            addTextChangedListener(FamilyNameTextWatcher(this@TagEditComp))
        }
        // The 8 must match the LengthFilter above, so the counter states the real limit.
        binding.charLimitText.text = StringResources.getString(com.lanlatix.weparty.R.string.common_char_limit, 0, 8)
        binding.editTipLayout.visibility = View.VISIBLE
        binding.editTipText.text = StringResources.getString(R.string.family_can_not_modify)

        // The preview lives in a separate binding, so it is shown here instead of inside the edit
        // layout.
        tagPreviewBinding.logoView.visibility = View.VISIBLE
    }
}
