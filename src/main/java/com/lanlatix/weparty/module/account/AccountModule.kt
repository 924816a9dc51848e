/*
 * Sends every account call to the service returned by getService(). Also supplies a no-op
 * implementation that reports logged out, a zero uid and login time, an empty token, and a
 * not-initialised failure for session checks. Calls that change login state run register() before
 * delegating. Reads, clearAccount and listener registration do not.
 */
package com.lanlatix.weparty.module.account

import app.common.base.Result2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

object AccountModule : BaseDynamicModule<IAccountService>(IAccountService::class), IAccountService {

    override fun getModuleName(): String = "account"

    /**
     * In this fallback the setters do nothing, and its own getService() returns null.
     */
    override fun emptyService(): ServiceProvider<IAccountService> {
        return object : IAccountService {
            override fun registerListener2(listener: AccountListener) {
            }
            override fun isLoggedIn() = false
            override fun logout() {
            }
            /**
             * Fails with AABModuleNotInitError instead of returning false, so callers can tell
             * this case apart from a session check that answers false.
             */
            override suspend fun checkSession(uid: Long) = Result2.Failed(AABModuleNotInitError())
            override fun setToken(token: String?) {
            }
            override fun setCredentials(token: String?, uid: Long?) {
            }
            override fun getService(): IAccountService? = null
            override val token: String
                get() = ""
            override val uid: Long
                get() = 0L
            override val loginTime: Long
                get() = 0L
            override fun setLoginEnabled(enabled: Boolean?) {
            }
            override fun clearAccount() {
            }
        }
    }

    override fun registerListener2(listener: AccountListener) {
        getService().registerListener2(listener)
    }
    override fun isLoggedIn() = getService().isLoggedIn()
    override fun logout() {
        // register() comes before getService() here, as it does in setToken, setCredentials and
        // setLoginEnabled, and the order must stay the same in each of them.
        register()
        getService().logout()
    }
    override suspend fun checkSession(uid: Long) = getService().checkSession(uid)
    override fun setToken(token: String?) {
        register()
        getService().setToken(token)
    }
    override fun setCredentials(token: String?, uid: Long?) {
        register()
        getService().setCredentials(token, uid)
    }
    override val token: String
        get() = getService().token
    override val uid: Long
        get() = getService().uid
    override val loginTime: Long
        get() = getService().loginTime
    override fun setLoginEnabled(enabled: Boolean?) {
        register()
        getService().setLoginEnabled(enabled)
    }
    override fun clearAccount() {
        getService().clearAccount()
    }
}
