/*
 * Reports a button-click event for the dialog's OK button, then calls
 * AccountModule.setLoginEnabled(true); the report is sent before that call.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.account.AccountModule
import event.CommonEventBuilder

object SignOutConfirmAction : () -> Unit {
    override fun invoke() {
        CommonEventBuilder(CommonEventValue.Action.BTN_CLICK).also {
            it.dialogButton.set(CommonEventValue.DialogButton.OK)
        }.report()

        AccountModule.setLoginEnabled(true)
    }
}
