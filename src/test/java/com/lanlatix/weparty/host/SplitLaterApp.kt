package com.lanlatix.weparty.host

import android.content.Context

/**
 * A signed-in user's device on which every built feature split is installed but the [later] ones,
 * which a test installs itself to see their modules switch from the fallback to the service.
 */
open class SplitLaterApp(private vararg val later: String) : HostedApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitInstallHost.install(this, SplitInstallHost.builtSplits().filterKeys { it !in later })
        val account = server.state.createAccount()
        val login = server.state.login(account, "device-1", isNew = false)
        base.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit()
            .putLong("key_uid", account.uid)
            .putString("key_token", login.get("token").asString)
            .putBoolean("key_is_login", true)
            .putBoolean("key_need_register", false)
            .commit()
    }
}
