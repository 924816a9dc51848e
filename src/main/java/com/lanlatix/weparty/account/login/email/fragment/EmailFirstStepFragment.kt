/*
 * Drives the first step of an e-mail flow: the user enters an address and a six-digit numeric
 * code, requests the code, then confirms it. newInstance stores a type in the arguments, and
 * initViews reads it to choose between the reset-password and bind-email reasons and texts.
 * Requesting a code goes through EmailViewModel's observable result, then starts a 60-second
 * countdown and shows a dialog. Confirming verifies the code and passes the result to the host's
 * callback, which is set through setEmailCodeCallback and cleared when the view is destroyed.
 */
package com.lanlatix.weparty.account.login.email.fragment

import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.account.R
import app.account.ui.RegisterFormBinding
import com.lanlatix.weparty.account.login.component.AccountInputListener
import com.lanlatix.weparty.account.login.data.EmailClickType
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.email.dialog.showSendCodeDialog
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import keyboard.KeyboardUtils as KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import app.common.base.Result2 as Result
import toast.ToastUtils
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory

class EmailFirstStepFragment: BaseFragment(R.layout.fragment_email_binding), AccountInputListener {
    private val binding by viewBinding(RegisterFormBinding::bind)

    private val emailViewModel by viewModels<EmailViewModel> { LoginViewModelFactory() }

    /**
     * Both defaults are overwritten in initViews from the fragment arguments.
     */
    private var emailType = EmailType.FRAGMENT_BIND_FIRST.type

    private var reasonType = EmailReason.BIND_EMAIL.reason

    /**
     * The Int is an EmailClickType value; the result is null for back clicks and present only on a
     * successful confirm.
     */
    private var callBack: ((Int, EmailCodeResult?) -> Unit)? = null

    companion object {
        fun newInstance(emailType: Int): EmailFirstStepFragment {
            return EmailFirstStepFragment().apply {
                // This key must match the one read in initViews.
                arguments = Bundle().apply { putInt("email_fragment_type", emailType) }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Missing arguments give 0, and any value other than FRAGMENT_BIND_SECOND falls into the
        // bind-email branch.
        emailType = arguments?.getInt("email_fragment_type") ?: 0

        if (emailType == EmailType.FRAGMENT_BIND_SECOND.type) {
            reasonType = EmailReason.RESET_PWD.reason
            binding.topBar.setTitle(ResourceUtils.getString(R.string.account_login_forget))
            binding.footerText.text = ResourceUtils.getString(R.string.account_login_email_froget_account_point)
        } else {
            reasonType = EmailReason.BIND_EMAIL.reason
            binding.topBar.setTitle(ResourceUtils.getString(R.string.account_email_bind_title))
            binding.hintText.text = ResourceUtils.getString(R.string.account_email_bind_title)
            binding.footerText.text = ResourceUtils.getString(R.string.account_login_email_input_hint)
        }

        binding.topBar.setBackDrawable(com.lanlatix.frame.commonui.R.drawable.commonui_back_black_48_ic)

        binding.phoneInput.apply {
            setHint(ResourceUtils.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            setInputLength(6)
            // Clicks on the input's code button are routed to onCodeClick.
            codeClickListener = this@EmailFirstStepFragment
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        binding.emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.emailInput.setInputCallback {
            // The code button is only usable once a valid e-mail address is entered
            binding.phoneInput.binding.label.isEnabled = binding.emailInput.isEmailValid()
            getBtnEnable()
        }

        binding.phoneInput.setInputCallback {
            getBtnEnable()
        }

        // Back does not navigate here; it only reports CALLBACK_CLICK and leaves navigation to the
        // host.
        binding.topBar.binding.backButton.setOnClickListener {
            callBack?.invoke(EmailClickType.CALLBACK_CLICK.type, null)
        }

        // titleText acts as the confirm button; the check is repeated so verification only runs
        // with valid input.
        binding.titleText.setOnClickListener {
            KeyboardUtil.hideKeyboard(binding.rootView)
            if (getBtnEnable()) {
                verifyMailCode()
            }
        }
    }

    private fun getBtnEnable(): Boolean {
        // The button is enabled only when the e-mail passes its length and format checks and the
        // code field passes its length check; the result is also returned so the click handler can
        // gate on it.
        val enable = binding.emailInput.isAccountLengthValid() && binding.emailInput.isEmailValid() && binding.phoneInput.isAccountLengthValid() && binding.emailInput.isEmailValid()
        binding.titleText.isEnabled = enable
        return enable
    }

    override fun onClearClick() {

    }

    override fun onEmailAccountExpand(expand: Boolean) {

    }

    override fun onCodeClick() {
        KeyboardUtil.hideKeyboard(binding.rootView)
        // The trimmed address is both sent with the request and shown in the dialog.
        val mail = binding.emailInput.accountContent.trim()
        // Each click registers a new observer, which is bound to the view lifecycle.
        emailViewModel.getEmailCode(reasonType, mail).observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                startCountDownTimer()
                binding.emailInput.setCodeTextColor()
                showSendCodeDialog(mail, ResourceUtils.getString(com.lanlatix.weparty.R.string.app_name), childFragmentManager)
            } else if (result is Result.Failed) {
                ToastUtils.showToast(result.error.msg)
            }
        }
    }

    // Counts down from 60 seconds, updating the code input once per second
    private fun startCountDownTimer() {
        // The loop runs on a background dispatcher and switches to the UI dispatcher for each view
        // update.
        lifecycleScope.launch(Dispatcher.threadPoolDispatcher) {
            // The count goes from 0 to 60, so the input shows 60, 59, … 0, which is 61 updates
            // about one second apart. At 0 the loop breaks before the final delay.
            for (count in 0..60) {
                val retryCount = (60 - count)
                withContext(Dispatcher.uiDispatcher) {
                    binding.phoneInput.updateCountDown(retryCount)
                }
                if (retryCount == 0) {
                    break
                }
                delay(1000)
            }
        }
    }

    private fun verifyMailCode() {
        emailViewModel.getVerifyMail(reasonType, binding.emailInput.accountContent, binding.phoneInput.accountContent)
            .observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) {
                    // The callback fires only when the response carries a non-null payload; a
                    // success without data does nothing.
                    result.data.data?.let { callBack?.invoke(EmailClickType.CALLBACK_CONFIRM.type, it) }
                } else if (result is Result.Failed) {
                    ToastUtils.showToast(result.error.msg)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is recreated, no events reach the host until setEmailCodeCallback is
        // called again.
        callBack = null
    }

    fun setEmailCodeCallback(callback: (Int, EmailCodeResult?) -> Unit) {
        callBack = callback
    }
}
