/*
 * Shows the SMS verification-code screen for one phone number, used either to register or to reset
 * a password, driven by the public countryCode, phone and verifyCodeReason fields. For REGISTER a
 * code is requested as soon as the view model stage runs; otherwise the resend button shows the
 * send text and waits for a tap. Each request reports a stat event, starts the SMS retriever and
 * disables the button until a result arrives; success starts a 60-second countdown that re-enables
 * it. A full pin entry calls phoneVerifyCodeRegister, and its success routes to the set-password
 * page carrying the login result.
 */
package com.lanlatix.weparty.account.login.verifycode

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.activity.viewModels
import applog.Logger
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.LoginFooterComponent
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.account.ui.PinInputBinding
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import resource.ResourceUtils
import toast.showError
import statusbar.StatusBarHelper
import ui.ViewHelper
import kotlin.LazyThreadSafetyMode

class VerifyCodeActivity : BaseLoginActivity() {
    /**
     * Inflated on first use without synchronization, so it must only be touched on the main
     * thread; this same instance is later passed to setContentView, so views used earlier are the
     * ones shown.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PinInputBinding.inflate(layoutInflater)
    }
    private val loginViewModel by viewModels<LoginViewModel> {
        LoginViewModelFactory()
    }
    /**
     * Both hold elapsedRealtime milliseconds; codeSendTime stays 0 until a request passes its
     * checks, so verifying without one reports the whole time since boot as the second duration.
     */
    private var pageStartTime = 0L
    private var codeSendTime = 0L

    var countryCode: String? = null

    var phone: String? = null

    var verifyCodeReason: GetVerifyCodeReason? = null

    /**
     * Latest pin text, overwritten on every input event, not only on full input.
     */
    private var verifyCode: String? = null

    /**
     * Sixty seconds in one-second ticks; nothing else re-enables the resend button after a
     * successful request.
     */
    private val countDownTimer by fastLazy {
        object : CountDownTimer(60 * 1000L, 1000L) {

            override fun onFinish() {
                binding.sheetTopBorder.isEnabled = true
                binding.sheetTopBorder.text = ResourceUtils.getString(R.string.account_resend)
            }

            /**
             * Integer division truncates, so 59,980 ms left shows as 59.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.sheetTopBorder.text = ResourceUtils.getString(
                    R.string.account_resend_left_time, millisUntilFinished / 1000)
            }
        }
    }

    // 统计页面的来源
    private val loginSource = getLoginSource()

    /**
     * Taken before any view setup, so page time includes inflation and the first code request.
     */
    override fun onPreCreate() {
        // 路由注入
        Router.inject(this)
        pageStartTime = SystemClock.elapsedRealtime()
    }

    override fun onPreInit() {
        val footer = binding.ambientGlow
        LoginFooterComponent(this, footer).registerLifecycle()
    }

    override fun onObserveViewModel() {
        // A null reason also takes the else branch; tapping then reaches requestVerifyCode, which
        // logs and returns without sending.
        if (verifyCodeReason == GetVerifyCodeReason.REGISTER) {
            // 注册场景在此请求验证码
            requestVerifyCode()
        } else {
            binding.sheetTopBorder.isEnabled = true
            binding.sheetTopBorder.text = ResourceUtils.getString(R.string.account_send)
        }
    }

    override fun onInitViews() {
        // Codes pushed by the view model are written straight into the pin field.
        loginViewModel.verifyCodeLiveData.observe(this) {
            binding.starsBg.setText(it)
        }

        loginViewModel.phoneRegisterLiveData.observe(this) {
            // Dismissed for every result, closing the dialog opened when full input triggered the
            // call.
            dismissLoadingDialog()
            if (it is Result2.Success) {
                val request = Router.createRequest(this, "/account/phone/set_password")
                request.intent.putExtra("key_country_code", countryCode)
                request.intent.putExtra("key_phone", phone)
                request.intent.putExtra("key_login_result", it.data)
                request.intent.putExtra("key_stat_source", loginSource)
                request.route()
            } else if (it is Result2.Failed) {
                it.showError()
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.applyStatusBar(this)
        setContentView(binding.root)
        binding.starsBg.requestFocus()
        binding.starsBg.setOnInputListener(object : PinField.OnInputListener {
            // Fires on each change; only a full entry verifies, and any empty phone, code or
            // country code logs and stops before the loading dialog opens.
            override fun onInput(enteredText: String, isFullInput: Boolean) {
                verifyCode = enteredText
                if (isFullInput) {
                    val phone = phone
                    if (phone.isNullOrEmpty()) {
                        Logger.error("tag_account_login_phone", "verify code, login, phone is null", null)
                        return
                    }
                    val verifyCode = verifyCode
                    if (verifyCode.isNullOrEmpty()) {
                        Logger.error("tag_account_login_phone", "verify code, login, verify code is null", null)
                        return
                    }
                    val countryCode = countryCode
                    if (countryCode.isNullOrEmpty()) {
                        Logger.error("tag_account_login_phone", "verify code, login, country code is null", null)
                        return
                    }
                    showLoadingDialog()
                    val loginTime = SystemClock.elapsedRealtime()
                    // The number is joined with its country code; any reason other than REGISTER,
                    // null included, is reported as RESET_PASSWORD, and the two durations are page
                    // time and time since the last send.
                    loginViewModel.phoneVerifyCodeRegister(PhoneNumberHelper.toFullNumber(phone, countryCode),
                        verifyCode,
                        countryCode,
                        if (verifyCodeReason == GetVerifyCodeReason.REGISTER) AccountLoginStatEvent.Reason.REGISTER else AccountLoginStatEvent.Reason.RESET_PASSWORD,
                        loginTime - pageStartTime, loginTime - codeSendTime)
                }
            }
        })
        binding.sheetTopBorder.setOnClickListener { requestVerifyCode() }

        // These early returns come after both listeners are set, so a missing or unformattable
        // number only leaves the display empty.
        val phone = phone
        if (phone.isNullOrEmpty()) {
            Logger.error("tag_account_login_phone", "verify code, show phone, phone is null", null)
            return
        }
        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger.error("tag_account_login_phone", "verify code, show phone, country code is null", null)
            return
        }
        val formatPhone = PhoneNumberHelper.formatInternational(phone, countryCode)
        if (formatPhone.isNullOrEmpty()) {
            Logger.error("tag_account_login_phone", "verify code, show phone, format phone is null, phone:$phone, countryCode:$countryCode", null)
            return
        }
        binding.sheetDimOverlay.text = formatPhone
    }

    /**
     * 请求验证码
     */
    private fun requestVerifyCode() {
        // 添加统计 - GET_CODE button点击
        val statEvent = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
        // The click event is reported before validation, so it is sent even when the request is
        // abandoned below.
        statEvent.typeKey.set(AccountLoginStatEvent.Type.PHONE)
        statEvent.btnKey.set(AccountLoginStatEvent.Btn.GET_VERIFY_CODE)
        statEvent.phoneKey.set(phone)
        statEvent.countryCodeKey.set(countryCode)
        statEvent.reasonKey.set(if (verifyCodeReason == GetVerifyCodeReason.REGISTER) AccountLoginStatEvent.Reason.REGISTER else AccountLoginStatEvent.Reason.RESET_PASSWORD)
        statEvent.sourceKey.set(loginSource)
        statEvent.report()

        if (phone.isNullOrEmpty()) {
            Logger.error("tag_account_login_phone", "verify code, get verify code, phone is null", null)
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.error("tag_account_login_phone", "verify code, get verify code, country code is null", null)
            return
        }
        if (verifyCodeReason == null) {
            Logger.error("tag_account_login_phone", "verify code, get verify code, getVerifyCodeReason is null", null)
            return
        }
        // Set only once all three checks pass, marking the start of the send-to-verify duration.
        codeSendTime = SystemClock.elapsedRealtime()
        loginViewModel.startSmsRetriever(this)
        binding.sheetTopBorder.isEnabled = false
        // phone, countryCode and verifyCodeReason are checked above.
        // A new LiveData is observed on each tap, and the button stays disabled until
        // a result arrives, which keeps taps from overlapping.
        loginViewModel.phoneVerifyCode(PhoneNumberHelper.toFullNumber(phone!!, countryCode!!), verifyCodeReason!!).observe(this) {
            when (it) {
                is Result2.Success -> {
                    // The button stays disabled here; the countdown's onFinish is what enables it
                    // again.
                    countDownTimer.start()
                    ViewHelper.setVisibility(binding.starsBg, 0)
                }

                is Result2.Failed -> {
                    // Failure re-enables the button at once so the user can retry without waiting.
                    binding.sheetTopBorder.isEnabled = true
                }
            }
            // Called for every result, success included, after the branch above.
            it.showError()
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no further tick or finish callback writes to the binding of a
        // destroyed page.
        countDownTimer.cancel()
        super.onDestroy()
    }

    companion object {
        const val defaultCode = 0
    }
}
