package com.lanlatix.weparty.network

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SocketConn

/**
 * A signed-in start: the app's websocket stays closed while no page is shown and opens once the
 * launcher page comes to the foreground (the connection manager hears it through the activity
 * tracking), and its first ping tells the server it is in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ForegroundSocketTest {

    @Test
    fun socketOpensWhenTheAppComesToTheForeground() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        fun mine(): SocketConn? = app.server.socket.connections().firstOrNull { it.session.uid == uid }

        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        assertTrue("no socket while the app is in the background", mine() == null)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()

        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && (mine()?.lastPing ?: 0L) == 0L) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val conn = mine()
        assertTrue("the server sees the app's socket", conn != null)
        assertTrue("the app pinged over it", conn!!.lastPing > 0L)
        assertTrue("the ping says foreground", conn.foreground)
    }
}
