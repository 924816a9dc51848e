/*
 * Unbinds the email of the current user. When invoked, it asks the activity's view model to unbind
 * the user's own uid and observes the result with the activity's lifecycle. On success it clears
 * the stored email JSON and redraws the screen. On failure it shows the error message in a toast.
 */
package com.lanlatix.weparty.account.login.email

import toast.ToastUtils as ToastHelper
import app.common.base.Result2 as Result
import com.lanlatix.weparty.account.login.data.BindState
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.SettingPref

internal class EmailUnbindAction(private val activity: EmailBindActivity) : () -> Unit {
    override fun invoke() {
        activity.emailViewModel.unbindEmail(ProfileModule.getSelfUid()).observe(activity) {
            when (it) {
                is Result.Success -> {
                    activity.bindState = BindState.EMAIL_UNBIND.state
                    // Clearing this string is what makes updateBindState show the unbound look,
                    // because it works out bindState again from storage.
                    SettingPref.emailStr = ""
                    activity.updateBindState()
                }
                is Result.Failed -> {
                    ToastHelper.show(it.error.msg)
                }
            }
        }
    }
}
