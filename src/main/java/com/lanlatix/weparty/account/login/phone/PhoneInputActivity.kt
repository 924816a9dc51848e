/*
 * Screen where the user types a phone number to log in, with Facebook, Google and email login
 * options in the footer. The country code is seeded from the device's country ISO code. If that is
 * null, the country picker dialog opens, and later picks arrive through the country select view
 * model. Each country change and each text edit reruns updateLoginButton. A phone-number
 * permission is then requested and, if granted, the SIM line number is checked, formatted and
 * prefilled.
 */
package com.lanlatix.weparty.account.login.phone

import app.account.ui.DetailFormBinding
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import countryviewmodel.CountrySelectViewModel
import device.DeviceInfoProvider
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import androidx.activity.viewModels
import applog.Logger
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.permission.PermissionRequester
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.LoginFooterComponent
import com.lanlatix.weparty.account.login.component.LoginWayComp as LoginWayComponent
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import resource.ResourceUtils as ResourceHelper
import statusbar.StatusBarHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import android.text.Editable
import android.text.TextWatcher

/**
 * @Description: 手机号登录
 */
class PhoneInputActivity : BaseLoginActivity() {
    /**
     * NONE skips locking, so the binding must only be touched from the main thread.
     */
    val binding: DetailFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        DetailFormBinding.inflate(layoutInflater)
    }
    val loginViewModel by viewModels<LoginViewModel> {
        LoginViewModelFactory()
    }

    private val countrySelectViewModel: CountrySelectViewModel by viewModels()

    lateinit var loginWayComp: LoginWayComponent

    /**
     * When the country code is null or empty, submit is disabled. Otherwise it follows whether the
     * typed text is a valid number for that country.
     */
    fun updateLoginButton() {
        countryCode.takeUnless { it.isNullOrEmpty() }?.let {
            val phoneNumber = binding.inputEdit.text.toString()
            binding.submitButton.isEnabled = PhoneNumberHelper.isValidPhoneNumber(phoneNumber, it)
        } ?: kotlin.run {
            binding.submitButton.isEnabled = false
        }
    }

    /**
     * Region code passed to setCountryCode; it is null until one is set and is read with !! by
     * PhoneConfirmDialogAction and showPhone.
     */
    var countryCode: String? = null

    override fun onPreInit() {
        LoginFooterComponent(this, binding.feedbackBar).registerLifecycle()
        loginWayComp = LoginWayComponent(this, binding.footer, hashSetOf(ThirdType.FB, ThirdType.GOOGLE, ThirdType.EMAIL)).apply { registerLifecycle() }
    }

    override fun observeViewModel() {
        // Each country picked replaces the current code and refreshes the title, flag and button.
        countrySelectViewModel.selectedCountryLiveData.observe(this) { setCountryCode(it.countryCode) }
    }

    /**
     * The public countryCode property already generates a setCountryCode(String?) JVM method, so
     * this needs another JVM name to avoid a clash.
     */
    @JvmName("applyCountryCode")
    private fun setCountryCode(code: String?) {
        this.countryCode = code
        // Returns 0 for a null or unknown region, which is shown as an empty area code. For
        // example, region "US" gives 1, so the title shows account_area_code with "1".
        val areaNationCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code)
        // This local shadows the property: it holds the dialling number, while the property keeps
        // the region code.
        val countryCode = if (areaNationCode == 0) {
            ""
        } else {
            areaNationCode.toString()
        }
        binding.titleText.text = ResourceHelper.getString(R.string.account_area_code, countryCode)
        // The flag is set only for a non-null code; getCountry may still yield null.
        code?.let {
            binding.avatar.setImageUrl(countrySelectViewModel.getCountry(it)?.nationalFlag)
        }
        updateLoginButton()
    }

    override fun onInitComponents() {
        StatusBarHelper.applyStatusBar(this)
        setContentView(binding.root)
        binding.contentLayout.setOnClickListener(CountrySelectClickListener(this))
        binding.submitButton.setOnClickListener(PhoneConfirmClickListener(this))
        binding.inputEdit.addTextChangedListener(ActivityTextWatcher())
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    inner class ActivityTextWatcher : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        // Runs after every edit, including setText from showPhone.
        override fun afterTextChanged(s: Editable) {
            updateLoginButton()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes auth results to the login way component's view model; loginWayComp is assigned in
        // onPreInit, which must have run first.
        loginWayComp.loginViewModel.handleAuthResult(requestCode, resultCode, data)
    }

    override fun onObserveViewModel() {
        // Only a null result opens the picker; an empty ISO string leaves countryCode empty, and
        // submit stays disabled.
        setCountryCode(DeviceInfoProvider.getCountryIso())
        if (countryCode == null) {
            val fragment = CountrySelectFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(supportFragmentManager)
        }
        // From Android O the line number needs READ_PHONE_NUMBERS, while earlier releases use
        // READ_PHONE_STATE. Both branches then read line1Number the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequester(this).request(Manifest.permission.READ_PHONE_NUMBERS).subscribe {
                // A denied permission leaves the field as it is.
                if (it) {
                    val telephonyManager = AppManager.getSystemService<TelephonyManager>(Context.TELEPHONY_SERVICE)
                    showPhone(telephonyManager?.line1Number)
                }
            }
        } else {
            PermissionRequester(this).request(Manifest.permission.READ_PHONE_STATE).subscribe {
                if (it) {
                    val telephonyManager = AppManager.getSystemService<TelephonyManager>(Context.TELEPHONY_SERVICE)
                    showPhone(telephonyManager?.line1Number)
                }
            }
        }
    }

    companion object {
        /**
         * Prefills only when the number is non-empty, a country code is set and the number is
         * valid for it; each failed check logs and returns.
         */
        private fun PhoneInputActivity.showPhone(phone: String?) {
            val tag = "tag_account_login_phone"
            if (phone.isNullOrEmpty()) {
                Logger.log(tag, "phone input, show phone, phone number is null")
                return
            }
            val currentCode = countryCode
            if (currentCode.isNullOrEmpty()) {
                Logger.log(tag, "phone input, show phone, country code is null")
                return
            }
            if (!PhoneNumberHelper.isValidPhoneNumber(phone, countryCode!!)) {
                Logger.log(tag, "phone input, show phone, phone valid, phoneNumber:$phone, currentCountryCode:${countryCode}")
                return
            }
            val regionCode = countryCode!!
            val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode)
            var inputDigitStr: String? = null
            // Only digits are fed to the formatter, so '+' and separators are dropped.
            // inputDigitStr keeps the output after the last digit.
            phone.forEach {
                if (it.isDigit()) {
                    inputDigitStr = formatter.inputDigit(it)
                }
            }
            // Reparses the formatted text in the NATIONAL style; on a NumberParseException the raw
            // phone is used instead.
            var result = inputDigitStr?.let {
                try {
                    val numberPrice = PhoneNumberUtil.getInstance().parse(it, regionCode)
                    val pattern = PhoneNumberUtil.getInstance().format(numberPrice, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    pattern
                } catch (e: NumberParseException) {
                    null
                }
            }
            // Spaces are removed, so for example "(201) 555-0123" becomes "(201)555-0123".
            if (result != null) {
                result = result.replace(" ", "")
            }
            binding.inputEdit.setText(result ?: phone)
            // The cursor goes to the end of whichever text was set.
            binding.inputEdit.setSelection((result ?: phone).length)
        }
    }
}
