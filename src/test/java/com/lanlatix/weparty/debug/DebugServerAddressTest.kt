package com.lanlatix.weparty.debug

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.R
import com.lanlatix.weparty.network.HostConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debug screen's server addresses: shown in its http/socket fields from DebugPrefs
 * (key_http_url / key_socket_url in "pref_debug"), and written there by the environment row's
 * dialog and by the fields' save listener, DebugSaveClickListener.
 */
@RunWith(RobolectricTestRunner::class)
class DebugServerAddressTest {

    private val prefs
        get() = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("pref_debug", Context.MODE_PRIVATE)

    @Before
    fun storedAddresses() {
        prefs.edit()
            .putString("key_http_url", "http://stored.test/api/")
            .putString("key_socket_url", "ws://stored.test/api/websocket")
            .commit()
    }

    private fun openScreen(): DebugActivity =
        Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the environment row, then the dialog's row at [index]. */
    private fun chooseEnvironment(screen: DebugActivity, index: Int): SwitchEnvironmentDialog {
        screen.getBinding().rowFour.performClick()
        idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SwitchEnvironmentDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.environment_list)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
        return dialog
    }

    @Test
    fun `choosing the test environment saves its addresses, and the screen shows them next time`() {
        val screen = openScreen()
        assertEquals("http://stored.test/api/", screen.getBinding().inputTwo.text.toString())
        assertEquals("ws://stored.test/api/websocket", screen.getBinding().inputFour.text.toString())

        val dialog = chooseEnvironment(screen, 1)

        assertEquals("http://api-dev.example/api/", prefs.getString("key_http_url", null))
        assertEquals("ws://api-dev.example/api/websocket", prefs.getString("key_socket_url", null))
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        val next = openScreen()
        assertEquals("http://api-dev.example/api/", next.getBinding().inputTwo.text.toString())
        assertEquals("ws://api-dev.example/api/websocket", next.getBinding().inputFour.text.toString())
    }

    @Test
    fun `the production environment is the first API host over https and wss`() {
        chooseEnvironment(openScreen(), 0)

        val host = HostConfig.apiHosts[0]
        assertEquals("https://$host/api/", prefs.getString("key_http_url", null))
        assertEquals("wss://$host/api/websocket", prefs.getString("key_socket_url", null))
    }

    @Test
    fun `the save listener stores typed addresses and keeps the stored one for an emptied field`() {
        val screen = openScreen()
        screen.getBinding().inputTwo.setText("")
        screen.getBinding().inputFour.setText("ws://typed.test/api/websocket")
        DebugSaveClickListener(screen).onClick(screen.getBinding().cancelButton)
        idle()

        assertEquals("http://stored.test/api/", prefs.getString("key_http_url", null))
        assertEquals("ws://typed.test/api/websocket", prefs.getString("key_socket_url", null))
        assertEquals("ws://typed.test/api/websocket", DebugPrefs.socketUrl)
    }

    @Test
    fun `the screen's own save button keeps the server addresses and stores the web fields`() {
        val screen = openScreen()
        screen.getBinding().inputTwo.setText("http://typed.test/api/")
        screen.getBinding().inputFive.setText("https://page.test/")
        screen.getBinding().inputSix.setText("page.test")
        screen.getBinding().cancelButton.performClick()
        idle()

        assertEquals("http://stored.test/api/", prefs.getString("key_http_url", null))
        assertEquals("https://page.test/", DebugPrefs.webUrlEd)
        assertEquals("page.test", DebugPrefs.webWhiteHostEd)
        assertTrue(screen.isFinishing)
    }
}
