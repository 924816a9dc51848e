package com.lanlatix.weparty.host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the device does when Firebase Sessions (started with Crashlytics) binds the app's own
 * SessionLifecycleService: the service is created and its binder handed to the caller. Robolectric
 * creates no service by itself (a bind would get a null binder), so the host creates it, as the
 * system would, before the application starts. Nothing leaves the device.
 */
object FirebaseSessionsHost {
    fun install(app: Application) {
        // The intent the sessions client binds with: its own process id as the action, the app's package.
        val intent = Intent(app, SessionLifecycleService::class.java)
            .setAction(Process.myPid().toString())
            .setPackage(app.packageName)
        val service = Robolectric.buildService(SessionLifecycleService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent,
            ComponentName(app, SessionLifecycleService::class.java),
            service.onBind(intent),
        )
    }
}
