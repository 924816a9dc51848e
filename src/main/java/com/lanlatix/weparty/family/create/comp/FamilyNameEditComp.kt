/*
 * Sets up the family-name edit field with its title, hint, a 20-character cap and a live character
 * counter. The owning screen fills it with setName and reads the trimmed value back with
 * getInputText.
 */
package com.lanlatix.weparty.family.create.comp

import databinding.CommonEditBinding

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.lifecycle.LifecycleOwner

import resource.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R

class FamilyNameEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: CommonEditBinding
) : ViewComponent(lifecycleOwner) {

    companion object {
        private const val NAME_LENGTH_LIMIT = 20
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        binding.tvTitle.text = ResourceUtils.getString(R.string.family_name)
        // The length filter stops input past 20 characters.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(NAME_LENGTH_LIMIT))
        binding.editText.hint = ResourceUtils.getString(R.string.family_name_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Counts the untrimmed text, so leading and trailing spaces count even though
            // getInputText removes them.
            override fun afterTextChanged(s: Editable?) {
                s?.length?.let { updateCharCount(it) }
            }
        })
        // Shows 0 before any text. A name set later through setName passes through the watcher and
        // updates the count.
        updateCharCount()
    }

    private fun updateCharCount(length: Int = 0) {
        binding.tvLimit.text = ResourceUtils.getString(
            com.lanlatix.weparty.R.string.common_char_limit,
            length,
            NAME_LENGTH_LIMIT
        )
    }

    fun setName(name: String) {
        binding.editText.setText(name)
    }

    fun getInputText(): String = binding.editText.text.toString().trim()
}
