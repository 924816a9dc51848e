/*
 * Copies the debug screen's filled-in fields into stored settings: a non-empty HTTP address,
 * socket address or account value overwrites its setting, while a blank field keeps the old one.
 */
package com.lanlatix.weparty.debug

import android.view.View

import com.lanlatix.weparty.module.account.AccountLocalService

import toast.showToast as toast

class DebugSaveClickListener(private val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activityCopy = activity

        val accountUrl = activityCopy.getBinding().inputTwo.text.toString()
        if (accountUrl.isNotEmpty()) {
            DebugPrefs.httpUrl = accountUrl
        }

        val socketUrl = activityCopy.getBinding().inputFour.text.toString()
        if (socketUrl.isNotEmpty()) {
            DebugPrefs.socketUrl = socketUrl
        }

        val fbAccount = activityCopy.getBinding().inputOne.text.toString()
        if (fbAccount.isNotEmpty()) {
            AccountLocalService.fbAccountPref.setValue(AccountLocalService, AccountLocalService::fbAccount, fbAccount)
        }

        // These calls run whether or not any field was filled in, and only after the preference
        // writes above.
        activityCopy.saveSocketUrl()
        activityCopy.saveHttpUrl()

        "请杀死App重启".toast()
    }

}
