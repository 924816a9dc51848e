package com.lanlatix.weparty.room.admin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminSteps.addOnTheSearchPage
import com.lanlatix.weparty.room.admin.RoomAdminSteps.adminsOf
import com.lanlatix.weparty.room.admin.RoomAdminSteps.openAdminList
import com.lanlatix.weparty.room.admin.RoomAdminSteps.rowNames
import com.lanlatix.weparty.room.admin.RoomAdminSteps.title
import com.lanlatix.weparty.room.admin.RoomAdminSteps.user
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VoiceRoom

/**
 * The room's admin list (RoomAdminListFragment), opened by the room's owner from the settings: it lists
 * the room's admins by name, adds the users picked on the user-search page ("/search") as admins on
 * the server, and takes an admin's role away from its row (the app's session is process-wide: one
 * test per class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomAdminListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    @After
    fun leave() = leaveRoom()

    @Test
    fun theOwnerAddsAnAdminFromTheSearchPageAndRemovesAnother() {
        val ada = user("Ada Vale")
        val ben = user("Ben Okoro")
        val room = server.state.rooms.create(selfUid(app), "Admin Hall")
        synchronized(server.state.rooms) { room.admins += ada }

        val page = openAdminList(main, room)
        waitFor("the room's admin listed") { rowNames(page) == listOf("Ada Vale") }
        assertEquals("Admins (1/5)", title(page))

        addOnTheSearchPage(page, ben, ada)

        waitFor("the server keeps the new admin") { adminsOf(room) == listOf(ada, ben) }
        waitFor("the new admin listed") { rowNames(page) == listOf("Ada Vale", "Ben Okoro") }
        assertEquals("Admins (2/5)", title(page))

        // Ada's row: its remove button.
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_admin)
        list.getChildAt(0).findViewById<View>(R.id.btn_remove_admin).performClick()

        waitFor("the server drops the removed admin") { adminsOf(room) == listOf(ben) }
        waitFor("the list follows") { rowNames(page) == listOf("Ben Okoro") }
        assertEquals("Admins (1/5)", title(page))
    }
}

/** What the admin-list tests share: users and admins on the server stand-in, the list as the owner opens it. */
object RoomAdminSteps {
    private val server get() = (RuntimeEnvironment.getApplication() as SignedInApp).server

    fun user(name: String): Long = synchronized(server.state) {
        server.state.createAccount().also { it.profile.addProperty("name", name) }.uid
    }

    fun adminsOf(room: VoiceRoom): List<Long> = synchronized(server.state.rooms) { room.admins.toList() }

    /** Opens [room] (the signed-in user's) from [main] and its admin list from the room settings' admin row. */
    fun openAdminList(main: MainActivity, room: VoiceRoom): RoomAdminListFragment {
        val settings = openRoomSettings(RuntimeEnvironment.getApplication() as SignedInApp, main, room.roomId)
        val page = settings.requireActivity()
        settings.requireView().findViewById<View>(R.id.room_admin_item).performClick()
        return part(page)
    }

    fun rowNames(page: RoomAdminListFragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_admin)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    fun title(page: RoomAdminListFragment) = page.requireView().findViewById<TextView>(R.id.tv_title).text.toString()

    /** Taps the list's add button; the user-search page it opens answers as SearchActivity does: the picked uids. */
    fun addOnTheSearchPage(page: RoomAdminListFragment, vararg uids: Long) {
        page.requireView().findViewById<TextView>(R.id.btn_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val room = shadowOf(page.requireActivity())
        val started = room.nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)
        room.receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result_extra_uid_array", uids))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
