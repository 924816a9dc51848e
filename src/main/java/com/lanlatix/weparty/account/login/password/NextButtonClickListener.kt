/*
 * Handles clicks on the set-password button. It checks that the activity has a phone number and
 * country code and that the password component accepts the typed password. It then sends the full
 * number and password through the activity's view model and observes the result. On success it
 * hands the activity's stored login result to handleLoginResult; on failure it shows a toast. A
 * button-click stat event is reported on every click, whether or not the checks passed.
 */
package com.lanlatix.weparty.account.login.password

import android.view.View
import androidx.lifecycle.Observer
import applog.Logger
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.common.base.Result2
import toast.ToastUtils

class NextButtonClickListener(private val activity: SetPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val phone = activity.phoneNumber
        if (phone.isNullOrEmpty()) {
            Logger.log("tag_account_login_phone", "set password, phone is null", null)
        } else {
            val countryCode = activity.countryCode
            if (countryCode.isNullOrEmpty()) {
                Logger.log("tag_account_login_phone", "set password, country code is null", null)
            } else {
                val password = activity.passwordInputComp.getInputPassword()
                if (activity.passwordInputComp.checkInputPassword(password)) {
                    activity.showLoadingDialog()
                    // The returned result is observed with the activity as lifecycle owner.
                    activity.loginViewModel.setPhonePassword(
                        PhoneNumberHelper.toFullNumber(phone, countryCode),
                        password
                    ).observe(activity, Observer {
                        // The dialog is dismissed before the branch, so it closes on both success
                        // and failure.
                        activity.dismissLoadingDialog()
                        when (it) {
                            is Result2.Success -> {
                                // If no login result was passed in, a successful password set
                                // leads to no further step.
                                activity.loginResult?.let { loginResult ->
                                    activity.handleLoginResult(loginResult, ThirdType.PHONE, activity.statSource)
                                }
                            }
                            is Result2.Failed -> ToastUtils.showFailure(it)
                        }
                    })
                } else {
                    Logger.log("tag_account_login_phone", "set password, password invalid", null)
                }
            }
        }
        // This runs after every branch, so a failed check is still reported, with the phone and
        // country code possibly null.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).also {
            it.typeKey.set(AccountLoginStatEvent.Type.PHONE)
            it.btnKey.set(AccountLoginStatEvent.Btn.SET_PASSWORD)
            it.phoneKey.set(activity.phoneNumber)
            it.countryCodeKey.set(activity.countryCode)
            it.sourceKey.set(BaseLoginActivity.getLoginSource())
        }.report()
    }
}
