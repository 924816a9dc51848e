package com.lanlatix.weparty.room.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.nothingThrowsWhile
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.route.RoomRoutes.installWelnoNia
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A new user enters the user's room: the room's chat shows his entry line with "Say hi", and
 * tapping it sends the room a greeting that mentions him (ChatMessageViewModel.sayHi, with the
 * server's say-hi text), which shows in the room's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomSayHiTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun sayHiOnANewcomersEntryGreetsHimInTheChat() {
        val state = app.server.state
        synchronized(state) { state.globalConfigs[GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI.value] = listOf("""{"content":{"en":" welcome aboard!"}}""") }
        val main = startWithSocket(app)
        installWelnoNia()
        // The room's id is its owner's (the car comp puts the entry lines of the owner's room in the chat).
        val self = ProfileModule.getSelfUid()
        val room = state.rooms.create(self, "Hello Hall")
        try {
            val page = openRoomPage(app, main, room.roomId)
            val peer = Peer(app.server, synchronized(state) {
                state.createAccount().also { it.profile.addProperty("name", "Ivy Stone"); it.profile.addProperty("showNewTag", true) }
            })
            peer.socket("JOINROOM", "roomId" to room.roomId)
            val rows = part<ChatMessageFragment>(page).requireView().findViewById<RecyclerView>(R.id.message_rv)
            val sayHi = awaitValue("the say-hi on Ivy's entry line") {
                (0 until rows.childCount).map { rows.getChildAt(it) }
                    .firstNotNullOfOrNull { row -> row.findViewById<View>(R.id.iv_say_hi)?.takeIf { it.isShown && texts(row).any { t -> "Ivy Stone" in t } } }
            }
            nothingThrowsWhile {
                sayHi.performClick()
                waitFor("the greeting in the room's chat", { texts(rows) }) { texts(rows).any { "@Ivy Stone" in it && "welcome aboard!" in it } }
            }
        } finally {
            leaveRoom()
        }
    }
}
