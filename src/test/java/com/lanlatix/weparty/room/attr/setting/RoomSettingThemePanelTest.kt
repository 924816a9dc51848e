package com.lanlatix.weparty.room.attr.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.invite.viewmodel.RoomInvitedBellViewModel
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RoomThemeApi
import stubs.server.RoomThemeEntry

/**
 * The room settings sheet (RoomSettingFragment, the room page's setting button) for the owner of the
 * joined room: it shows the room's title, notice and invite bell (off) as the server holds them; its theme row opens
 * the theme panel (RoomThemePanelFragment), which lists the server's room themes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
// The app's singletons keep the first test's session: the test reading the stored uid (selfUid) runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RoomSettingThemePanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    @After
    fun leave() {
        leaveRoom()
        closeRoomPages()
    }

    @Test
    fun theSettingsShowTheRoomAndTheThemePanelListsTheServersThemes() {
        val catalog = RoomThemeApi.catalogOf(server.state)
        synchronized(catalog) { catalog.themes += RoomThemeEntry(21, 0, "https://res.invalid/theme/21.png") }
        val room = server.state.rooms.create(selfUid(app), "Theme Hall")
        synchronized(server.state.rooms) { room.notice = "Be kind to each other"; room.configs[33] = "1" }
        val settings = openRoomSettings(app, main, room.roomId)
        val page = settings.requireActivity()
        val view = settings.requireView()
        waitFor("the bell's state") { ViewModelProvider(page)[RoomInvitedBellViewModel::class.java].bellJoinedStateLive.value != null }
        assertFalse(view.findViewById<SwitchButton>(R.id.switch_btn).isChecked)
        assertEquals("Theme Hall", view.findViewById<TextView>(R.id.room_name).text.toString())
        assertEquals("Be kind to each other", view.findViewById<TextView>(R.id.room_notice).text.toString())
        val themeRow = view.findViewById<View>(R.id.theme_item)
        assertEquals("the owner has the theme row", View.VISIBLE, themeRow.visibility)

        themeRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the settings sheet closed") { !settings.isAdded }
        val list = part<RoomThemePanelFragment>(page).requireView().findViewById<RecyclerView>(R.id.rv_themes)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        waitFor("the server's themes in the panel") {
            adapter.currentList.any { it is ThemeInfo && it.id == 21L }
        }
        val themes = adapter.currentList.filterIsInstance<ThemeInfo>()
        assertEquals("https://res.invalid/theme/21.png", themes.first { it.id == 21L }.themeImage)
        assertTrue("the add-theme tile leads the grid", adapter.currentList.first() !is ThemeInfo)
    }

    @Test
    fun usingAThemeLeavesALockedThemeLocked() {
        val me = ProfileModule.getSelfUid()
        val catalog = RoomThemeApi.catalogOf(server.state)
        synchronized(catalog) {
            catalog.themes += RoomThemeEntry(31, 2, "https://res.invalid/theme/31.png")
            catalog.themes += RoomThemeEntry(32, 2, "https://res.invalid/theme/32.png")
            catalog.unlocked[me] = linkedSetOf(31L) // 32 is not unlocked
        }
        val settings = openRoomSettings(app, main, server.state.rooms.create(me, "Theme Hall").roomId)
        val page = settings.requireActivity()
        settings.requireView().findViewById<View>(R.id.theme_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = part<RoomThemePanelFragment>(page).requireView().findViewById<RecyclerView>(R.id.rv_themes)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        fun theme(id: Long) = adapter.currentList.filterIsInstance<ThemeInfo>().firstOrNull { it.id == id }
        waitFor("the server's themes in the panel") { theme(31L) != null && theme(32L) != null }
        assertEquals(ThemeStatus.UNABLE.status, theme(32L)!!.status)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it is ThemeInfo && it.id == 31L })!!.itemView.performClick()
        waitFor("theme 31 in use") { theme(31L)!!.status == ThemeStatus.IN_USE.status }
        assertEquals("the locked theme stays locked", ThemeStatus.UNABLE.status, theme(32L)!!.status)
    }
}
