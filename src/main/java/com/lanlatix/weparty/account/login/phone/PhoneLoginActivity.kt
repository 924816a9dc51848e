/*
 * Presents a password login screen for a phone number and country code that arrive as intent
 * extras. onPreCreate lets the router fill the phone and countryCode fields, and initViews reads
 * them once to show the formatted number. initViews also collects login-button clicks, checks the
 * input, shows a loading dialog and asks LoginViewModel to log in. observeViewModel closes that
 * dialog when a result arrives, then passes a success to handleLoginResult or shows a failure as a
 * toast.
 */
package com.lanlatix.weparty.account.login.phone

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import applog.Logger
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.LoginFooterComponent
import com.lanlatix.weparty.account.login.component.PasswordLoginComponent
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.account.ui.LoginFormBinding
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import kotlinx.coroutines.launch
import app.common.base.Result2 as DataResult
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper
import kotlin.LazyThreadSafetyMode

class PhoneLoginActivity : BaseLoginActivity() {

    /**
     * Filled from the intent by the router injector; while null or empty, the login button only
     * logs and records the click event.
     */
    var phone: String? = null

    var countryCode: String? = null

    private lateinit var passwordInputComp: PasswordLoginComponent
    /**
     * Built on first use with no locking, so onPreInit can hand binding.header to a component
     * before setContentView attaches binding.root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LoginFormBinding.inflate(layoutInflater)
    }

    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    override fun onPreInit() {
        LoginFooterComponent(this, binding.header).registerLifecycle()
        // Kept in a field because the click handler reads the password from this component's
        // binding.
        passwordInputComp = PasswordLoginComponent(this, binding.inputLayout, binding.loginButton).also { it.registerLifecycle() }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        loginViewModel.phonePasswordLiveData.observe(this) {
            // Dismissed before the type check, so the dialog closes even for a result that is
            // neither Success nor Failed.
            dismissLoadingDialog()
            if (it is DataResult.Success) {
                handleLoginResult(it.data, ThirdType.PHONE, AccountLoginStatEvent.Source.LOGIN)
            } else if (it is DataResult.Failed) {
                ToastHelper.show(it)
            }
        }
    }

    override fun initViews() {
        StatusBarHelper.setTranslucent(this)
        setContentView(binding.root)
        lifecycleScope.launch {
            // The first click is accepted and further clicks within 1000 ms are dropped, so taps
            // at 0 ms and 400 ms send one request.
            binding.loginButton.clicks().throttleFirst(1000L).collect {
                if (!phone.isNullOrEmpty()) {
                    if (!countryCode.isNullOrEmpty()) {
                        val password = passwordInputComp.binding.passwordEdit.text.toString()
                        // Inclusive range: 6 or 12 characters pass, but 5 or 13 only log, with no
                        // message to the user.
                        if (password.length in 6..12) {
                            showLoadingDialog()
                            // The full number comes from PhoneNumberHelper, and countryCode is
                            // also passed on by itself.
                            loginViewModel.phonePasswordLogin(PhoneNumberHelper.toFullNumber(phone!!, countryCode!!), password, countryCode!!)
                        } else {
                            Logger.log("tag_account_login_phone", "phone login, login, password invalid", null)
                        }
                    } else {
                        Logger.log("tag_account_login_phone", "phone login, login, country code is null", null)
                    }
                } else {
                    Logger.log("tag_account_login_phone", "phone login, login, phone is null", null)
                }

                // Reported for every accepted click, including clicks that failed validation, with
                // whatever phone and countryCode hold.
                AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    typeKey.set(AccountLoginStatEvent.Type.PHONE)
                    btnKey.set(AccountLoginStatEvent.Btn.LOG_IN)
                    phoneKey.set(phone)
                    countryCodeKey.set(countryCode)
                    sourceKey.set(BaseLoginActivity.getLoginSource())
                    report()
                }
            }
        }

        binding.subtitle.setOnClickListener(ForgetPasswordClickListener(this))

        // Runs once at view setup, so later changes to phone do not update the hint.
        if (!phone.isNullOrEmpty()) {
            if (!countryCode.isNullOrEmpty()) {
                val formatPhone = PhoneNumberHelper.formatInternational(phone!!, countryCode!!)
                if (!formatPhone.isNullOrEmpty()) {
                    binding.hint.text = formatPhone
                } else {
                    Logger.log("tag_account_login_phone", "phone login, show phone, format phone is null, phone:$phone, countryCode:$countryCode", null)
                }
            } else {
                Logger.log("tag_account_login_phone", "phone login, show phone, country code is null", null)
            }
        } else {
            Logger.log("tag_account_login_phone", "phone login, show phone, phone is null", null)
        }
    }
}
