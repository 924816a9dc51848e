/*
 * Toggles password visibility for the password input layout, swapping the text transformation and
 * the eye icon, then moving the cursor to the end.
 */
package com.lanlatix.weparty.account.login.component

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.lanlatix.weparty.account.R

class PasswordInputVisibilityClickListener(private val layout: PasswordInputLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is flipped first, so the branch below applies the new state: starting from
        // false, the first click shows plain text.
        layout.passwordVisible = !layout.passwordVisible
        val binding = layout.binding
        if (layout.passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_email_pwd_see)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_email_pwd_see_no)
        }
        // For a text of 8 characters this places the cursor at position 8, after the last
        // character.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }
}
