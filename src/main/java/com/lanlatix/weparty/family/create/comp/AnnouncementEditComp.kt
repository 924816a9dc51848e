/*
 * Sets up the announcement input on create with a title, a 500-character cap, a hint, a fixed
 * 100dp height, and a character counter that starts at 0 of 500.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.InputFilter
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.family.R
import family.binding.EditTextBinding

class AnnouncementEditComp(
    lifecycleOwner: BaseActivity,
    val binding: EditTextBinding
) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.titleText.text = StringResources.getString(R.string.family_announcement)

        binding.editText.apply {
            filters = arrayOf(InputFilter.LengthFilter(500))
            // maxHeight is in pixels, unlike the dp height set below; it limits how far the view
            // may grow.
            maxHeight = 500
            hint = StringResources.getString(R.string.family_announcement_fill_tip)
            addTextChangedListener(FamilyDescriptionTextWatcher(this@AnnouncementEditComp))
            // The height is changed inside apply and the params are assigned back, so the view
            // picks up the new height.
            layoutParams = layoutParams.apply {
                height = 100f.dp
            }
        }
        // The 500 here must match the LengthFilter above, or the counter will disagree with the
        // real limit.
        binding.charLimitText.text = StringResources.getString(com.lanlatix.weparty.R.string.common_char_limit, 0, 500)

    }
}
