/*
 * Email and password login screen that passes the entered credentials to the inherited
 * loginWithEmail. Each edit to either field reruns checkInputValid. That method both returns
 * validity and enables or disables the confirm view, so that view is active only while all three
 * checks pass.
 */
package com.lanlatix.weparty.account.login.email

import listener.PasswordInputListener
import android.text.Editable
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst as throttle
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.data.ThirdType
import app.account.ui.AccountLoginBinding
import com.lanlatix.weparty.account.login.component.AccountInputListener
import kotlinx.coroutines.launch
import resource.ResourceUtils
import keyboard.KeyboardUtils
import statusbar.StatusBarHelper

class EmailLoginActivity : EmailBaseLoginActivity(ThirdType.EMAIL) {

    /**
     * The lazy uses no locking; it is read in onInitComponents, UI callbacks and a lifecycleScope
     * coroutine, which runs on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AccountLoginBinding.inflate(layoutInflater) }

    override fun onInitComponents() {

        StatusBarHelper.setup(this)

        setContentView(binding.rootView)

        binding.topBar.setTitle(ResourceUtils.getString(R.string.account_login_email))
        binding.signupLink.text = ResourceUtils.getString(R.string.account_login_email_prompt, ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name))
        binding.hintText.text = ResourceUtils.getString(R.string.account_login_account_prompt, ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name))
        binding.emailInput.apply {
            setHint(ResourceUtils.getString(R.string.account_login_email_account_hint, ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name)))
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }
        lifecycleScope.launch {
            // Taps pass through throttleFirst with a 1500 ms window before each login attempt; the
            // collection belongs to lifecycleScope and ends with the activity.
            binding.titleText.clicks().throttle(1500L).collect {
                KeyboardUtils.hideKeyboard(binding.rootView)
                // Calling checkInputValid here also refreshes the button state at the moment of
                // submitting.
                loginWithEmail(binding.emailInput.accountContent, binding.passwordInput.password.trim(), checkInputValid())
            }
        }

        binding.forgotPasswordButton.setOnClickListener {
            // Forgot password reuses the email type page with the second bind fragment type, the
            // same extra the Google login listener sends.
            val navigator = Router.createRequest(this, "/account/email/type")
            navigator.intent.putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type)
            navigator.route()
        }

        binding.emailInput.setInputCallback {
            checkInputValid()
        }

        binding.passwordInput.inputListener = object : PasswordInputListener {
            override fun onInputChanged(s: Editable) {
                checkInputValid()
            }

        }
    }

    /**
     * 检查邮箱和密码是否合法，并更新确认按钮的可用状态
     */
    fun checkInputValid(): Boolean {
        // The checks short-circuit: if the account length fails, the email format and password
        // length are not evaluated; also applies the result to titleText before returning it.
        return (binding.emailInput.isAccountLengthValid() && binding.emailInput.isEmailValid() && binding.passwordInput.isPasswordLengthValid()).also {
            binding.titleText.isEnabled = it
        }
    }

    override fun injectParams() {
        Router.inject(this)
    }
}
