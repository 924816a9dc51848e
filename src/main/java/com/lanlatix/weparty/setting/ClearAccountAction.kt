/*
 * Callable object that clears the stored account through AccountModule whenever it is invoked.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.weparty.module.account.AccountModule

object ClearAccountAction : () -> Unit {
    override fun invoke() {
        AccountModule.clearAccount()
    }
}
