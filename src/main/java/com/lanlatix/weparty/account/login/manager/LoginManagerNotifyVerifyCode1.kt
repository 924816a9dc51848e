/*
 * Function object that calls onKickedOut on the listener it gets, passing the verifyCode stored at
 * construction, which may be null.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.module.account.AccountListener

private class NotifyVerifyCode(private val verifyCode: String?) : (AccountListener) -> Unit {
    override fun invoke(listener: AccountListener) {
        listener.onKickedOut(verifyCode)
    }
}
