package com.lanlatix.weparty.room.partyacityity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chat.message.MyActivityMsgContent
import com.google.gson.JsonObject
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PartyStatus

/**
 * The room's party-activity comp: in a room whose owner runs a party activity on the server, the
 * room's chat gets the owner's activity (a "my activity" row with the activity the server holds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomPartyActivityChatTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun theRoomOwnersRunningPartyShowsInTheRoomsChat() {
        startWithSocket(app)

        val owner = synchronized(server.state) { server.state.createAccount() }
        val room = server.state.rooms.create(owner.uid, "Coffee Corner")
        val now = System.currentTimeMillis() / 1000
        val party = server.state.parties.create(owner.uid, JsonObject().apply {
            addProperty("activityType", 1)
            addProperty("activityStartupTime", now - 600)
            addProperty("activityDuration", 2)
            addProperty("activityCover", "")
            addProperty("description", "coffee and talk")
            addProperty("topic", "Morning chat")
            addProperty("banner", "")
            addProperty("notifyFans", false)
        }, PartyStatus.PUBLISHED)

        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val chat = ViewModelProvider(host, RoomViewModelFactory())[ChatMessageViewModel::class.java]
            RoomPartyActivityComp(host).attach()

            fun activityRows() = chat.messages.value.orEmpty().filter { it.type == MessageType.MY_ACTIVITY }
            waitFor("the owner's activity in the chat") { activityRows().isNotEmpty() }
            val info = (activityRows().single().content as MyActivityMsgContent).activityStatusInfo
            assertEquals(party.activityId, info.activityId)
            assertEquals(owner.uid, info.creatorUid)
            assertEquals("Morning chat", info.configInfo.topic)
        } finally {
            leaveRoom()
        }
    }
}
