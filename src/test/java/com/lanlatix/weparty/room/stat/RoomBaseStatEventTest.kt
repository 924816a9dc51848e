package com.lanlatix.weparty.room.stat

import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room's base stat event (every seat tap and room button reports one) carries the joined
 * room as the server answered the join: its id, name and owner, read from the room service's
 * state; after leaving, an event carries no room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomBaseStatEventTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theEventCarriesTheJoinedRoom() {
        startWithSocket(app)
        val owner = synchronized(app.server.state) { app.server.state.createAccount() }
        val room = app.server.state.rooms.create(owner.uid, "Night Owls")
        val join = getRoomService().getJoinController()

        val joined: Result2<Any> = call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
        assertTrue("join: $joined", joined is Result2.Success<*>)
        val event = RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.BTN_CLICK)
        assertEquals(room.roomId, event.params["room_id"])
        assertEquals("Night Owls", event.params["room_name"])
        assertEquals(owner.uid, event.params["owner_id"])
        assertEquals("room_list", getRoomService().roomContext.joinFrom)

        leaveRoom()
        val after = RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.BTN_CLICK)
        assertFalse("no room after leaving: ${after.params}", after.params.containsKey("room_id"))
        assertTrue(selfUid(app) != owner.uid)
    }
}
