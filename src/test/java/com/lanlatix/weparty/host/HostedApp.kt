package com.lanlatix.weparty.host

import android.content.Context
import com.lanlatix.weparty.App
import org.robolectric.Shadows.shadowOf
import stubs.server.AppSettings
import stubs.server.StubServer

/**
 * The app's own application class as the host starts it: on a device where its feature splits are
 * installed, with the server stand-in running on this machine and the app's own server setting
 * (DebugPrefs) pointing at it. robolectric.properties names it for the tests and the start.
 */
open class HostedApp : App() {
    /** One server for the whole run: the app's singletons (LoginManager ...) outlive one test's application. */
    val server: StubServer get() = shared

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitInstallHost.install(this)
        AppSettings.pointApp(this, server.start(), server.state)
    }

    override fun onCreate() {
        // A device without Google Play services: its services (advertising id ...) can't be bound.
        shadowOf(this).declareActionUnbindable(PLAY_ADVERTISING_ID_SERVICE)
        // The device's own last crash handler (the system's, which ends the app), here printing the
        // crash as the JVM does: the crash handlers the app and Crashlytics put in front hand every
        // crash on to it (Crashlytics exits the process when it finds none). Set for each start, so
        // one test's handlers are not chained into the next one's.
        Thread.setDefaultUncaughtExceptionHandler(SystemCrashHandler)
        // Firebase Sessions (started with Crashlytics) binds the app's own SessionLifecycleService.
        FirebaseSessionsHost.install(this)
        // The Firebase project the store build carries, started as Firebase's init provider would.
        FirebaseHost.start(this)
        // The Facebook SDK, started by its init provider with the app id the store build carries.
        FacebookHost.start(this)
        super.onCreate()
    }

    /** What the JVM does with a crash nothing handles: print it; the process goes on. */
    private object SystemCrashHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            System.err.print("Exception in thread \"${t.name}\" ")
            e.printStackTrace()
        }
    }

    companion object {
        private val shared = StubServer()
        private const val PLAY_ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START"
    }
}
