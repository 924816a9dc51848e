package com.lanlatix.weparty.room.create

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.create.RoomCreateTest.Companion.createRoom
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.installWelnoNia
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.roomPage
import com.lanlatix.weparty.room.route.RoomRoutes.roomPageStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A room the user creates on the Create Room page, which then opens it: its id is his uid (the app takes a room's
 * owner for its id), so another user entering it shows his entry line in the room's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CreatedRoomEntryTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theCreatedRoomIsTheUsersUidAndShowsAPeerEntering() {
        val state = app.server.state
        val me = selfUid(app)
        installWelnoNia()
        createRoom(app, "Moonlight Karaoke")
        try {
            val page = roomPage(roomPageStart(app))
            val room = synchronized(state.rooms) { state.rooms.rooms.values.single { it.ownerUid == me } }
            assertEquals("the room's id", me, room.roomId)
            Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } })
                .socket("JOINROOM", "roomId" to room.roomId)
            val rows = part<ChatMessageFragment>(page).requireView().findViewById<RecyclerView>(R.id.message_rv)
            waitFor("Ivy's entry line in the room's chat", { texts(rows) }) { texts(rows).any { "Ivy Stone" in it } }
        } finally {
            leaveRoom()
        }
    }
}
