package com.lanlatix.weparty.level

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Starts the app with its socket to the server, past the later start tasks (the level manager's start among them, 3 s after home shows). */
internal fun startForNotices(app: SignedInApp) {
    startWithSocket(app)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}

/**
 * The server sends the user [uid] its notice [uri] with [data] (again now and then, until the level manager, which starts
 * with the app's later tasks, takes it) until the top screen shows the dialog [T] it opens, with its view.
 */
internal inline fun <reified T : Fragment> noticeOpens(app: SignedInApp, uid: Long, uri: String, data: JsonObject): T {
    val dialog = { (AppManager.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<T>()?.firstOrNull { it.view != null } }
    var lastSent = 0L
    waitFor("the ${T::class.simpleName}") {
        if (System.currentTimeMillis() - lastSent > 1_000) {
            app.server.state.notifier!!.notify(uid, uri, data)
            lastSent = System.currentTimeMillis()
        }
        dialog() != null
    }
    return dialog()!!
}
