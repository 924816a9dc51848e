package com.lanlatix.weparty.room.admin

import android.os.Looper
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.admin.RoomAdminSteps.addOnTheSearchPage
import com.lanlatix.weparty.room.admin.RoomAdminSteps.adminsOf
import com.lanlatix.weparty.room.admin.RoomAdminSteps.openAdminList
import com.lanlatix.weparty.room.admin.RoomAdminSteps.rowNames
import com.lanlatix.weparty.room.admin.RoomAdminSteps.title
import com.lanlatix.weparty.room.admin.RoomAdminSteps.user
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The room's admin list refuses a pick from the user-search page that could pass the room's cap
 * of admins, before anything reaches the server (a class of its own: the app's session is
 * process-wide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomAdminCapTest {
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
    fun aPickThatCouldPassTheCapIsRefusedBeforeAnythingIsSent() {
        val room = server.state.rooms.create(selfUid(app), "Full House")
        val four = (1..4).map { user("Admin $it") }
        synchronized(server.state.rooms) { room.admins += four }
        val page = openAdminList(main, room)
        waitFor("the four admins listed") { rowNames(page).size == 4 }

        // One of the two is already an admin, yet the pair counts as two against one free place.
        addOnTheSearchPage(page, user("Cy Marsh"), four[0])

        assertEquals("A room has at most 5 admins", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(four, adminsOf(room))
        assertEquals("Admins (4/5)", title(page))
    }
}
