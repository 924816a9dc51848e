/*
 * Drives a password field with a show/hide eye toggle and enables an optional confirm button based
 * on input length. onCreate wires the eye tap to togglePasswordVisibility, attaches a
 * PasswordWatcher and caps input at 200 characters, so it must run before the field is used.
 * passwordVisible starts false and flips on each tap, switching the masking and the eye icon
 * together. Callers read the text through getPassword and can check it with isPasswordValid, which
 * has its own length rule.
 */
package com.lanlatix.weparty.account.login.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.account.R
import app.account.ui.PasswordFieldBinding
import edittext.setMaxLength
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class PasswordInputComp(lifecycleOwner: LifecycleOwner, private val binding: PasswordFieldBinding, val confirmButton: View?) :
    ViewComponent(lifecycleOwner) {

    private var passwordVisible = false

    private fun togglePasswordVisibility(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIcon.setImageResource(R.drawable.account_eye_close_ic)
        }
        // After the display mode changes, the cursor goes after the last character: with 8
        // characters typed, the caret sits at index 8.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    fun getPassword() = binding.passwordEdit.text.toString()

    override fun onCreate() {
        super.onCreate()
        binding.eyeIcon.setOnClickListener {
            togglePasswordVisibility(it)
        }
        binding.passwordEdit.addTextChangedListener(PasswordWatcher(this))
        binding.passwordEdit.setMaxLength(200)
    }

    fun isPasswordValid(password: String): Boolean {
        // The range is inclusive, so 6 and 12 pass and 5 and 13 fail, while the watcher enables
        // the button at 6 with no upper limit.
        return password.length in 6..12
    }

    // The callbacks not overridden here go to a proxy that does nothing.
    class PasswordWatcher(private val owner: PasswordInputComp) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {

        // Runs after each edit. Length 5 disables the button and 6 enables it, and a null
        // confirmButton makes this do nothing.
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            owner.confirmButton?.isEnabled = length >= 6
        }
    }

    companion object
}
