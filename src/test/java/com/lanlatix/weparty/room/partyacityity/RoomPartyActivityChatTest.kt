package com.lanlatix.weparty.room.partyacityity

import app.chat.message.MyActivityMsgContent
import com.google.gson.JsonObject
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PartyStatus

/**
 * The room page's party-activity comp: in a room whose owner runs a party activity on the server,
 * the room's chat gets the owner's activity (a "my activity" row with the activity the server holds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomPartyActivityChatTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun theRoomOwnersRunningPartyShowsInTheRoomsChat() {
        val owner = synchronized(server.state) { server.state.createAccount() }
        val party = server.state.parties.create(owner.uid, JsonObject().apply {
            addProperty("activityType", 1)
            addProperty("activityStartupTime", System.currentTimeMillis() / 1000 - 600)
            addProperty("activityDuration", 2)
            addProperty("activityCover", "")
            addProperty("description", "coffee and talk")
            addProperty("topic", "Morning chat")
            addProperty("banner", "")
            addProperty("notifyFans", false)
        }, PartyStatus.PUBLISHED)
        inRoomPage(app, owner.uid) { _, _ ->
            val info = awaitValue("the owner's activity in the chat") {
                call { getChatMessageManager().loadMessages() }.firstOrNull { it.type == MessageType.MY_ACTIVITY }?.content as MyActivityMsgContent?
            }.activityStatusInfo
            assertEquals(party.activityId, info.activityId)
            assertEquals(owner.uid, info.creatorUid)
            assertEquals("Morning chat", info.configInfo.topic)
        }
    }
}
