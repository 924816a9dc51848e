/*
 * Sets up the password field on the login page: the eye icon toggles visibility through a shared
 * flag, edits enable the confirm button, and input is capped at 200 characters.
 */
package com.lanlatix.weparty.account.login.component

import app.account.ui.PasswordFieldBinding
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.widget.CommonButton
import com.lanlatix.frame.mvvm.view.ViewComponent
import edittext.setMaxLength as limitLength

class PasswordLoginComponent(
    lifecycleOwner: LifecycleOwner,
    val binding: PasswordFieldBinding,
    val confirmButton: CommonButton?
) : ViewComponent(lifecycleOwner) {

    /**
     * Read and flipped by PasswordLoginVisibilityClickListener; starts hidden.
     */
    var passwordVisible = false

    override fun onCreate() {
        super.onCreate()
        binding.eyeIcon.setOnClickListener(PasswordLoginVisibilityClickListener(this))
        // The button is only updated after an edit, so its initial state is not set here.
        binding.passwordEdit.addTextChangedListener(ConfirmButtonTextWatcher(this))
        binding.passwordEdit.limitLength(200)
    }

    /**
     * A null Editable yields an empty string.
     */
    fun getInputPassword(): String = binding.passwordEdit.text?.toString().orEmpty()

    /**
     * A password is accepted from 6 characters, the same rule that enables the confirm button.
     */
    fun checkInputPassword(password: String): Boolean = password.length >= 6

    /**
     * Minimum length 6: 5 characters disable the button, 6 enable it; a null button is skipped.
     */
    class ConfirmButtonTextWatcher(private val owner: PasswordLoginComponent) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            owner.confirmButton?.isEnabled = s.length >= 6
        }
    }
}
