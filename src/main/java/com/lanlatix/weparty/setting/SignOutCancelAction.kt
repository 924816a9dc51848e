/*
 * Reports a button-click statistics event for the dialog's cancel button and takes no other
 * action.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.frame.statistics.CommonEventValue
import event.CommonEventBuilder

object SignOutCancelAction : () -> Unit {
    override fun invoke() {
        CommonEventBuilder(CommonEventValue.Action.BTN_CLICK).also {
            it.dialogButton.set(CommonEventValue.DialogButton.CANCEL)
        }.report()
    }
}
