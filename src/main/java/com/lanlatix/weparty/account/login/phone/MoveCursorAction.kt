/*
 * Callable that puts the cursor of the activity's input field at position 0.
 */
package com.lanlatix.weparty.account.login.phone

import uihelper.InputHelper

class MoveCursorAction(val activity: PhoneInputActivity) : () -> Unit {
    override fun invoke() {
        InputHelper.moveCursorTo(activity.binding.inputEdit, 0)
    }
}
