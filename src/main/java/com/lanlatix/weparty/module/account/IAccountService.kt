/*
 * Contract that AccountModule and its fallback both implement: login state, token and uid, session
 * checks and listener registration.
 */
package com.lanlatix.weparty.module.account

import app.common.base.Result2
import com.lanlatix.frame.aab.ServiceProvider

interface IAccountService : ServiceProvider<IAccountService> {

    fun registerListener2(listener: AccountListener)
    fun isLoggedIn(): Boolean
    fun logout()
    suspend fun checkSession(uid: Long): Result2<Boolean>
    fun setToken(token: String?)
    fun setCredentials(token: String?, uid: Long?)
    val token: String
    val uid: Long
    val loginTime: Long
    /**
     * A call without an argument passes true, and that includes calls through AccountModule's
     * override.
     */
    fun setLoginEnabled(enabled: Boolean? = true)
    fun clearAccount()
}
