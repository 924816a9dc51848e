/*
 * Handles the confirm click on the phone input screen. A country code missing from the supported
 * map shows a toast and ends the click. Otherwise the typed number is normalized and formatted
 * internationally. The user then confirms it in a dialog whose confirm action receives the
 * normalized number and whose edit action moves the cursor back. If formatting yields nothing, the
 * click is only logged. A statistics event is reported on every path except the
 * unsupported-country return.
 */
package com.lanlatix.weparty.account.login.phone

import android.view.Gravity
import android.view.View
import applog.Logger
import resource.ResourceUtils as StringResources
import toast.ToastUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.countryselect.data.countryCodes
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent

class PhoneConfirmClickListener(val activity: PhoneInputActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // This check runs first, so an unsupported code ends the click with no dialog, log or
        // statistics event.
        if (!countryCodes.containsKey(activity.countryCode)) {
            ToastUtils.show(R.string.account_country_not_support, 0)
            return
        }
        if (!activity.countryCode.isNullOrEmpty()) {
            val phone = activity.binding.inputEdit.text.toString()
            // The confirm action receives standardPhone, not the raw input, and the formatted
            // string is used only for display.
            val standardPhone = PhoneNumberHelper.normalizePhone(phone, activity.countryCode!!)
            val formatPhone = PhoneNumberHelper.formatInternational(standardPhone, activity.countryCode!!)
            // A null or empty formatted number skips the dialog, and the click is still logged and
            // reported below.
            if (!formatPhone.isNullOrEmpty()) {
                val positiveTextColor = CommonThemeColor.WHITE.value
                val message = StringResources.getFormattedString(R.string.account_confirm_phone_right, formatPhone)
                val positiveText = StringResources.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm)
                val onPositive = PhoneConfirmDialogAction(activity, standardPhone)
                val negativeText = StringResources.getString(com.lanlatix.weparty.R.string.common_edit)
                val onNegative = MoveCursorAction(activity)
                // Centered message, white positive button text; remaining options left at their defaults
                val fragment: BaseDialogFragment = CommonDialog.newInstance(
                    null, null, message, Gravity.CENTER, positiveText, onPositive, true,
                    negativeText, onNegative, false, false, null, false, null, true, positiveTextColor,
                    0, null, 0, null, 0, 0, false, 0L
                )
                // The tag lets the fragment manager find this dialog by name.
                fragment.show(activity.supportFragmentManager, "PhoneConfirmDialog")
            } else {
                Logger.log(
                    "tag_account_login_phone",
                    "phone input, show phone confirm dialog, format phone is null, phone:$standardPhone, currentCountryCode:${activity.countryCode}",
                    null
                )
            }
        }

        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey.set(AccountLoginStatEvent.Type.PHONE)
            btnKey.set(AccountLoginStatEvent.Btn.SIGN_UP_LOG_IN)
            // This reports the raw text of the input box, not the normalized number.
            phoneKey.set(activity.binding.inputEdit.text.toString())
            countryCodeKey.set(activity.countryCode)
            sourceKey.set(BaseLoginActivity.getLoginSource())
        }.report()
    }
}
