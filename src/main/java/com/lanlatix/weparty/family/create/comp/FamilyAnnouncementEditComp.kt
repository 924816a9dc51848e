/*
 * Sets up the announcement edit field of the family-create form: its title, hint, 500-character
 * cap, fixed height and a live character counter. The owning screen fills it with setAnnouncement
 * and reads it back with getInputText.
 */
package com.lanlatix.weparty.family.create.comp

import databinding.CommonEditBinding

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.lifecycle.LifecycleOwner

import resource.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.family.R

class FamilyAnnouncementEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: CommonEditBinding
) : ViewComponent(lifecycleOwner) {

    companion object {
        /**
         * The same constant drives the input filter, the height line below and the counter's
         * maximum, so changing it changes all three.
         */
        private const val ANNOUNCEMENT_CONTENT_LENGTH_LIMIT = 500
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        binding.tvTitle.text = ResourceUtils.getString(R.string.family_announcement)
        binding.editText.maxHeight = ANNOUNCEMENT_CONTENT_LENGTH_LIMIT
        // The length filter stops input past 500 characters, so the counter's first number should
        // not go above its second.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(ANNOUNCEMENT_CONTENT_LENGTH_LIMIT))
        binding.editText.hint = ResourceUtils.getString(R.string.family_announcement_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Counts the raw text, spaces included, so "  hi " shows 5 while getInputText returns
            // "hi".
            override fun afterTextChanged(s: Editable?) {
                s?.length?.let { updateCharCount(it) }
            }
        })
        // Writing the changed params back through the setter makes the view pick up the new 100dp
        // height.
        val lp = binding.editText.layoutParams
        lp.height = DisplayUtil.dp2px(100f)
        binding.editText.layoutParams = lp
        // Shows 0 before anything is typed. Text set later through setAnnouncement passes through
        // the watcher added above and updates the count.
        updateCharCount()
    }

    private fun updateCharCount(length: Int = 0) {
        binding.tvLimit.text = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.common_char_limit,
            length,
            ANNOUNCEMENT_CONTENT_LENGTH_LIMIT
        )
    }

    fun setAnnouncement(announcement: String) {
        binding.editText.setText(announcement)
    }

    fun getInputText(): String = binding.editText.text.toString().trim()
}
