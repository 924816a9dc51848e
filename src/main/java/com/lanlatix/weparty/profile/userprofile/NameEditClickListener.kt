/*
 * Switches the name field into edit mode: it enables and focuses the field, opens the keyboard and
 * swaps the hint for a live length counter.
 */
package com.lanlatix.weparty.profile.userprofile

import android.view.View
import keyboard.showKeyboard
import com.lanlatix.weparty.profile.R
import resource.ResourceUtils

// 名称编辑点击事件监听器 (点击时监听)
class NameEditClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val name: CharSequence = activity.binding.etName.text
        activity.binding.etName.isEnabled = true
        // The selection at name.length, for example 5 for a five-character name, puts the cursor
        // after the last character.
        activity.binding.etName.setSelection(name.length)
        activity.binding.etName.requestFocus()
        //弹出键盘
        showKeyboard(activity.binding.etName)
        //隐藏编辑按钮
        activity.binding.nameHint.visibility = View.INVISIBLE
        activity.binding.nameCount.visibility = View.VISIBLE
        activity.binding.nameCount.text = ResourceUtils.getString(R.string.profile_name_edit_num, name.length)
    }
}
