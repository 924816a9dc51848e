package com.lanlatix.weparty.room.attr.info

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.data.WelcomeMsgDiff
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's header card (RoomInfoFragment, in the room page's chat room) for a user who opened
 * someone else's room: the room's name, id and online count as the server holds them; a tap opens
 * the room detail sheet, whose card (RoomInfoComp) shows the room with a follow button for its
 * owner and whose list shows the room's members from the server, searchable by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomInfoMembersTest {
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
    fun theRoomCardAndDetailSheetShowTheRoomAndItsMembers() {
        val (owner, guest) = synchronized(server.state) {
            server.state.createAccount().also { it.profile.addProperty("name", "Olive Owner") } to
                server.state.createAccount().also { it.profile.addProperty("name", "Gus Guest") }
        }
        val room = server.state.rooms.create(owner.uid, "Night Owls")
        synchronized(server.state.rooms) {
            room.members += owner.uid
            room.members += guest.uid
        }
        val page = part<RoomInfoFragment>(openRoomPage(app, main, room.roomId))
        val card = page.requireView()
        waitFor("the room's online count") { card.findViewById<TextView>(R.id.room_member_num).text.toString() == "3" }
        assertEquals("Night Owls", card.findViewById<TextView>(R.id.room_name).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.room_id).text.contains(room.roomId.toString()))

        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag(RoomDetailInfoFragment.TAG) as RoomDetailInfoFragment
        val view = sheet.requireView()
        // The sheet's card (RoomInfoComp): the room, and a follow button since the owner is not self.
        assertEquals("Night Owls", view.findViewById<TextView>(R.id.tv_room_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_follow).visibility)

        val list = view.findViewById<RecyclerView>(R.id.member_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        val self = selfUid(app)
        waitFor("the member rows") { adapter.currentList.size == 3 }
        val members = adapter.currentList.map { it as UserInfo }
        assertEquals(setOf(owner.uid, guest.uid, self), members.map { it.uid }.toSet())
        assertEquals("Gus Guest", members.first { it.uid == guest.uid }.name)
        assertTrue(view.findViewById<TextView>(R.id.member_count).text.contains("3"))

        // The search filters the members loaded here; no match shows the empty row; clearing the
        // field shows everyone again.
        val search = view.findViewById<EditText>(R.id.search_edit_text)
        fun enter() {
            search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            shadowOf(Looper.getMainLooper()).idle()
        }
        search.setText("gus g")
        enter()
        waitFor("the search result") { adapter.currentList.size == 1 }
        assertEquals(guest.uid, (adapter.currentList.single() as UserInfo).uid)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.search_cancel).visibility)
        search.setText("nobody here")
        enter()
        waitFor("the empty search row") { adapter.currentList.singleOrNull() === WelcomeMsgDiff }
        view.findViewById<View>(R.id.search_cancel).performClick()
        waitFor("everyone again") { adapter.currentList.size == 3 }
    }
}
