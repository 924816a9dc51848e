package com.lanlatix.weparty.room.car

import app.chat.message.TextMsgContent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.route.RoomRoutes.CarPage
import com.lanlatix.weparty.room.route.RoomRoutes.installWelnoNia
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.VoiceRoom

/**
 * A user entering a room whose owner set a welcome text (room config GLOBAL_ROOM_WELCOME_MSG, read
 * through the operation feature's room-config lookup) gets it in the room's chat, addressed to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomWelcomeMsgTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun enteringTheRoomShowsTheOwnersWelcome() {
        startWithSocket(app)
        installWelnoNia()
        val state = app.server.state
        val owner = synchronized(state) { state.createAccount() }
        val room = synchronized(state.rooms) {
            VoiceRoom(owner.uid, owner.uid, "Welcome Hall").also {
                it.configs[28] = "Glad you came!"
                state.rooms.rooms[it.roomId] = it
            }
        }
        joinRoom(room.roomId)
        try {
            CarPage()

            fun texts() = call { chatMessageManager.loadMessages() }.mapNotNull { (it.content as? TextMsgContent)?.text }
            waitFor("the welcome in the room's chat", { texts() }) { texts().any { it.endsWith("Glad you came!") } }
        } finally {
            leaveRoom()
        }
    }
}
