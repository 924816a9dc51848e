package com.lanlatix.weparty.account.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.host.SplitInstallHost
import org.robolectric.Shadows.shadowOf
import stubs.server.AppSettings
import stubs.server.StubServer

/**
 * What the login tests run the app on: one server stand-in for the whole run (the app's
 * singletons, LoginManager and the network clients it made, outlive one test's application), the
 * feature splits installed, and a device without Google Play services (its advertising id service
 * can't be bound).
 */
object LoginHost {
    private const val PLAY_ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START"

    val server = StubServer()

    /** Points the test's application at the server; before the test's first network call. */
    fun attach(): StubServer {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SplitInstallHost.install(app)
        shadowOf(app).declareActionUnbindable(PLAY_ADVERTISING_ID_SERVICE)
        AppSettings.pointApp(app, server.start(), server.state)
        return server
    }
}
