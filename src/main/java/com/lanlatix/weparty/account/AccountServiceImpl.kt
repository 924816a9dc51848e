/*
 * Serves the account interface mostly by forwarding each call to the shared login manager;
 * setCredentials is the exception and goes to the ban manager. The properties read from the login
 * manager on every access, so nothing is cached here. setLoginEnabled reports a user-initiated
 * logout event and then logs out. logout instead goes through the login manager's token-expiry
 * path.
 */
package com.lanlatix.weparty.account

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.account.stat.UserAccountLogoutStatEvent
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.IAccountService
import app.common.base.Result2

internal class AccountServiceImpl : IAccountService {
    override val uid: Long
        get() = loginManager.getUid()
    override val loginTime: Long
        get() = loginManager.getShortId2()
    override val token: String
        get() = loginManager.getToken()
    override fun getService(): ServiceProvider<IAccountService> = this

    override fun registerListener2(listener: AccountListener) {
        loginManager.addListener(listener)
    }

    override fun isLoggedIn(): Boolean {
        return loginManager.isLoggedIn()
    }

    override fun logout() {
        loginManager.onTokenExpire()
    }

    override fun setToken(token: String?) {
        loginManager.setToken(token)
    }

    override fun setCredentials(userId: String?, credential: Long?) {
        banManager.value.banAccountUntil(userId, credential)
    }

    override fun setLoginEnabled(isEnabled: Boolean?) {
        // The stat is reported before logout runs, so it carries the uid read at this point.
        UserAccountLogoutStatEvent(UserAccountLogoutStatEvent.Action.INITIATIVE).apply { opUidKey.setValue(AccountModule.uid) }.report()
        loginManager.logout(isEnabled)
    }

    override fun clearAccount() {
        loginManager.deleteAccount()
    }

    override suspend fun checkSession(uid: Long): Result2<Boolean> {
        // The result is Success holding the email status flag. A failed lookup or a missing status
        // both give Success(false), and the uid argument is not read.
        val emailResult = loginManager.getUserEmailStatus()
        if (emailResult is Result2.Success) {
            return Result2.Success(emailResult.data.data?.status ?: false)
        }
        return Result2.Success(false)
    }
}
