/*
 * Sets up an input field for a family tag, capped at 8 characters, with a live character counter
 * and a preview of the tag. onCreate calls initViews, which configures the field and installs a
 * TextWatcher. After every edit the watcher passes the current text to updateCharCount and
 * updateTagName, so the counter and the preview follow the field. getTagText gives callers the
 * trimmed value.
 */
package com.lanlatix.weparty.family.create.comp

import databinding.CommonEditBinding
import databinding.TagPreviewBinding
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import resource.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.profile.data.UserFamilyInfo

class FamilyTagEditComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CommonEditBinding,
    val tagPreviewBinding: TagPreviewBinding
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Trims the text, so input of only spaces gives an empty string, while the counter and the
     * preview see the untrimmed text.
     */
    fun getTagText() = binding.editText.text.toString().trim()

    private fun initViews() {
        binding.titleView.text = ResourceUtils.getString(R.string.family_tag)
        binding.editText.filters = arrayOf(
            InputFilter.LengthFilter(
                8
            )
        )
        // maxLines counts lines, so this caps the field at 8 lines tall.
        binding.editText.maxLines = 8
        binding.editText.hint = ResourceUtils.getString(R.string.family_tag_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    updateCharCount(length)
                    updateTagName(toString())
                }
            }
        })
        // The watcher only fires on edits, so the counter is set for zero characters up front.
        updateCharCount(0)
        binding.tipView.isVisible = true
        binding.tipText.text = ResourceUtils.getString(R.string.family_can_not_modify)
        tagPreviewBinding.tagView.isVisible = true
    }

    private fun updateTagName(tagName: String) {
        tagPreviewBinding.tagView.updateInfo(
            UserFamilyInfo(0L, 0L, 1, tagName),
            withFamilyIcon = false
        )
    }

    /**
     * The limit passed here is a separate literal 8 that must match the LengthFilter.
     */
    private fun updateCharCount(count: Int) {
        binding.charCountView.text = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.common_char_limit,
            count,
            8
        )
    }
}
