/*
 * Toggles the login password field between hidden and plain text, flipping the component's
 * passwordVisible flag and then applying the matching transformation and eye icon.
 */
package com.lanlatix.weparty.account.login.component

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.lanlatix.weparty.account.R

class PasswordLoginVisibilityClickListener(
    private val passwordComponent: PasswordLoginComponent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Flipping first means the branch applies the new state; the first click from the initial
        // false shows the password.
        passwordComponent.passwordVisible = !passwordComponent.passwordVisible
        val binding = passwordComponent.binding
        if (passwordComponent.passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Sets the cursor to the text length, after the last character, once the transformation is
        // swapped.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }
}
