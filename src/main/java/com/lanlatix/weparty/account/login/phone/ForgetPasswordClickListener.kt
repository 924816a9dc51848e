/*
 * Handles a forgot-password click on the phone login screen by routing to the verify-code page
 * with the current country code and phone, marked as a password reset, and then reporting a
 * button-click statistics event.
 */
package com.lanlatix.weparty.account.login.phone

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.route.RouterRequest

class ForgetPasswordClickListener(val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val request: RouterRequest = Router.createRequest(activity, "/account/phone/verify_code")
        val intent = request.intent
        // The verify-code page's injector reads back these same three extra keys.
        intent.putExtra("key_country_code", activity.countryCode)
        intent.putExtra("key_phone", activity.phone)
        intent.putExtra("key_get_verify_code_reason", GetVerifyCodeReason.RESET_PASSWORD)
        request.route()

        // The event carries the same phone and country code that were passed to the route.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey.set(AccountLoginStatEvent.Type.PHONE)
            btnKey.set(AccountLoginStatEvent.Btn.FORGET_PASSWORD)
            phoneKey.set(activity.phone)
            countryCodeKey.set(activity.countryCode)
            sourceKey.set(BaseLoginActivity.getLoginSource())
        }.report()
    }
}
