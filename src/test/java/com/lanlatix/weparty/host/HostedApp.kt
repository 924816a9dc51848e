package com.lanlatix.weparty.host

import android.content.Context
import com.lanlatix.weparty.App
import stubs.server.AppSettings
import stubs.server.StubServer

/**
 * The app's own application class as the host starts it: on a device where its feature splits are
 * installed, with the server stand-in running on this machine and the app's own server setting
 * (DebugPrefs) pointing at it. robolectric.properties names it for the tests and the start.
 */
class HostedApp : App() {
    val server = StubServer()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitInstallHost.install(this)
        AppSettings.pointApp(this, server.start())
    }
}
