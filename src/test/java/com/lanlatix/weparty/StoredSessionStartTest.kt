package com.lanlatix.weparty

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.host.HostedApp
import com.lanlatix.weparty.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's session is process-wide, so this start runs in its own test class (its own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class StoredSessionStartTest {

    @Test
    fun storedSessionOpensHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertFalse(main.isFinishing)
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        // With no skin each tab shows its own icon; the selected tab its selected one, and a tap moves it.
        fun icons() = (0 until 4).map { i ->
            val image = home.tlTab.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.skin_view_image)
            assertTrue(image.isShown)
            shadowOf(image.drawable.current).createdFromResId
        }
        val normal = listOf(R.drawable.app_tab_room_list_ic, R.drawable.app_tab_party_ic, R.drawable.app_tab_message_ic, R.drawable.app_tab_me_ic)
        assertEquals(listOf(R.drawable.app_tab_room_list_selected_ic) + normal.drop(1), icons())
        home.tlTab.getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(normal[0], R.drawable.app_tab_party_selected_ic) + normal.drop(2), icons())
    }
}

/** A device where an earlier run left a signed-in session (one the server stand-in holds) in the app's prefs. */
class SignedInApp : HostedApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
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
