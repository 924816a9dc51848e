/*
 * Callable that, when run, asks the login view model whether the phone number is registered, after
 * turning it into a full number with the activity's country code, and then routes on the answer. A
 * loading dialog covers the call. Success opens the phone login page. An AccountNoRegisterError
 * opens the verify-code page with the REGISTER reason, and any other failure shows its error.
 */
package com.lanlatix.weparty.account.login.phone

import app.common.base.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.constant.AccountNoRegisterError
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import toast.showError

class PhoneConfirmDialogAction(
    private val activity: PhoneInputActivity,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog()
        // countryCode!! throws if no country has been set, so this must run only after one is
        // chosen.
        activity.loginViewModel
            .checkPhoneRegistered(PhoneNumberHelper.toFullNumber(phone, activity.countryCode!!))
            .observe(activity) {
                activity.dismissLoadingDialog()
                // The success and not-registered routes both carry the country code and the raw
                // phone text under the same extra keys.
                if (it is Result2.Success) {
                    val request = Router.createRequest(activity, "/account/phone/login")
                    request.intent.putExtra("key_country_code", activity.countryCode)
                    request.intent.putExtra("key_phone", phone)
                    request.route()
                } else if (it is Result2.Failed) {
                    if (it.error is AccountNoRegisterError) {
                        // 进行注册验证码获取
                        val request = Router.createRequest(activity, "/account/phone/verify_code")
                        request.intent.putExtra("key_country_code", activity.countryCode)
                        request.intent.putExtra("key_phone", phone)
                        request.intent.putExtra("key_get_verify_code_reason", GetVerifyCodeReason.REGISTER)
                        request.route()
                    } else {
                        it.showError()
                    }
                }
            }
    }
}
