/*
 * Drives an email-and-verification-code login screen for the Google third-party type. The field
 * named passwordInput carries the email address and phoneInput carries the six-digit code. Their
 * input callbacks keep the title button's enabled state in sync, and throttled title clicks pass
 * both values to loginWithEmail. Google accounts loaded through emailViewModel prefill the email
 * field and feed a dropdown popup, which is fetched again instead of shown while none are cached.
 * Requesting a code starts a sixty-second countdown on the code field and opens a dialog naming
 * the email.
 */
package com.lanlatix.weparty.account.login.email

import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst as throttle
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.component.AccountInputListener
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.email.dialog.EmailAccountPopup
import com.lanlatix.weparty.account.login.email.dialog.showSendCodeDialog
import app.account.ui.AccountLoginBinding2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import app.common.base.Result2 as Result
import toast.ToastUtils
import statusbar.StatusBarHelper
import uiutil.preventDoubleClick

class EmailGoogleLoginActivity : EmailBaseLoginActivity(ThirdType.GOOGLE), AccountInputListener {

    /**
     * Inflated once on first access without synchronization, so it must only be touched from the
     * main thread.
     */
    private val binding: AccountLoginBinding2 by lazy(LazyThreadSafetyMode.NONE) {
        AccountLoginBinding2.inflate(layoutInflater)
    }
    /**
     * Hands the email field's editor to the base class as its password field.
     */
    override fun getPasswordEditText(): AppCompatEditText =
        binding.passwordInput.binding.inputEdit

    /**
     * Last list delivered by the accounts observer, null until the first delivery; it decides
     * whether showAccountPop shows the popup or refetches.
     */
    private var googleAccounts: List<String>? = null

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.hintText.text = ResourceUtils.getString(
            R.string.account_login_email_code_prompt,
            ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name)
        )
        binding.passwordInput.apply {
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setHint(ResourceUtils.getString(R.string.account_login_email_account_google_hint))
            codeClickListener = this@EmailGoogleLoginActivity
        }
        binding.phoneInput.apply {
            setHint(ResourceUtils.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            setInputLength(6)
            codeClickListener = this@EmailGoogleLoginActivity
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        lifecycleScope.launch {
            // throttleFirst keeps the first click and drops others within 1500 ms; the third
            // argument refreshes the button state and also reports whether the current inputs pass
            // validation.
            binding.titleText.clicks().throttle(1500L).collect {
                preventDoubleClick(binding.root)
                loginWithEmail(
                    binding.passwordInput.accountContent,
                    binding.phoneInput.accountContent,
                    refreshConfirmEnabled()
                )
            }
        }

        binding.passwordInput.setInputCallback {
            // The code button's text color follows email validity, signalling when a code can be
            // requested.
            binding.phoneInput.setCodeTextColor(binding.passwordInput.isEmailValid())
            refreshConfirmEnabled()
        }

        binding.phoneInput.setInputCallback {
            refreshConfirmEnabled()
        }

        binding.footer.twitterButton.setOnClickListener(EmailGoogleLoginClickListener(this))
    }

    /**
     * 刷新确认按钮
     */
    private fun refreshConfirmEnabled(): Boolean {
        // All three checks must pass; any failing one disables the title button.
        val enabled = binding.passwordInput.isAccountLengthValid() && binding.passwordInput.isEmailValid() && binding.phoneInput.isAccountLengthValid()
        binding.titleText.isEnabled = enabled
        return enabled
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        emailViewModel.googleAccounts.observe(this) { accounts ->
            googleAccounts = accounts
            // A non-empty list prefills the first account and marks the dropdown closed; an empty
            // or null list leaves the field text untouched.
            if (!accounts.isNullOrEmpty()) {
                binding.passwordInput.binding.inputEdit.setText(accounts[0])
                binding.passwordInput.setEmailGoogleAccount(true)
                binding.passwordInput.setGoogleAccountOpen(false)
            } else {
                binding.passwordInput.setEmailGoogleAccount(false)
            }
        }
    }

    private fun showAccountPop(isShow: Boolean) {
        // With nothing cached, this call only triggers a fetch whose result arrives through the
        // observer, so the popup can appear only on a later call.
        if (googleAccounts.isNullOrEmpty()) {
            emailViewModel.getEmailGoogleAccount()
            return
        }
        binding.passwordInput.setGoogleAccountOpen(isShow)
        if (googleAccounts == null) return

        val codeInput = binding.passwordInput
        val codeContent = codeInput.accountContent
        val accounts = requireNotNull(googleAccounts)
        // Picking an entry writes it into the email field; the dismiss callback resets the open
        // flag so it matches the hidden popup.
        val popup = EmailAccountPopup(
            this,
            codeContent,
            accounts,
            { email ->
                binding.passwordInput.binding.inputEdit.setText(email)
            },
            { binding.passwordInput.setGoogleAccountOpen(false) }
        )
        popup.showPopup(codeInput)
    }

    override fun onEmailAccountExpand(isShow: Boolean) {
        showAccountPop(isShow)
    }

    override fun onClearClick() {
        showAccountPop(true)
    }

    override fun onCodeClick() {
        preventDoubleClick(binding.root)
        val email = binding.passwordInput.accountContent
        // The request is tagged with the GOOGLE_LOGIN reason; results other than Success and
        // Failed are ignored.
        emailViewModel.getEmailCode(EmailReason.GOOGLE_LOGIN.reason, email).observe(this) {
            if (it is Result.Success) {
                // 启动倒计时
                lifecycleScope.launch(Dispatcher.getThreadPoolDispatcher()) {
                    // Seconds 0..60 display 60 down to 0: 61 updates with 60 one-second waits,
                    // since the break at 60 skips a trailing delay. Launched in lifecycleScope, it
                    // stops when the activity is destroyed.
                    for (second in 0..60) {
                        // The loop runs on the thread pool, so view updates switch to the UI
                        // dispatcher.
                        withContext(Dispatcher.getUiDispatcher()) {
                            binding.phoneInput.updateCountDown(60 - second)
                        }
                        if (second == 60) break
                        delay(1000L)
                    }
                }
                //显示验证码弹窗
                showSendCodeDialog(
                    email,
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name),
                    supportFragmentManager
                )
            } else if (it is Result.Failed) {
                ToastUtils.show(it.error.msg)
            }
        }
    }

    override fun onObserveViewModel() {
        // Accounts are requested as soon as observation starts, so the email field can be
        // prefilled.
        emailViewModel.getEmailGoogleAccount()
    }
}
