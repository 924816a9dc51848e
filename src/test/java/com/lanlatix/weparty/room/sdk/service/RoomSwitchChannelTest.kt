package com.lanlatix.weparty.room.sdk.service

import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.RoomStates
import com.lanlatix.weparty.host.RoomTestSteps.callInTime
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Entering another room while in one moves the user and the voice channel: the room service leaves
 * the first room (on the server too) and its channel, and the next channel join puts the media
 * service in the new room's channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomSwitchChannelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** The app in the foreground with its socket to the server open. */
    @Before
    fun startTheApp() {
        startWithSocket(app)
    }

    @Test
    fun enteringAnotherRoomMovesTheVoiceChannel() {
        val owner = server.state.createAccount()
        val first = server.state.rooms.create(owner.uid, "First")
        val second = server.state.rooms.create(owner.uid, "Second")
        val service = getRoomService()
        val join = service.getJoinController()
        val states = RoomStates()
        join.addListener(states)
        try {
            joinRoom(first.roomId)
            assertTrue(callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) } is Result2.Success<*>)

            val moved: Result2<Any> = callInTime { join.joinRoom(JoinRoomReq(second.roomId, "room_list", null, false)) }

            assertTrue("second room join: $moved", moved is Result2.Success<*>)
            assertEquals(second.roomId, join.getCurrentChannelId())
            synchronized(server.state.rooms) {
                assertTrue("the first room still holds the user", first.members.isEmpty())
                assertEquals(1, second.members.size)
            }
            assertEquals(
                listOf(RoomState.ROOM_IN to first.roomId, RoomState.ROOM_LEAVE to first.roomId, RoomState.ROOM_IN to second.roomId),
                states.rooms.toList(),
            )
            assertEquals(ChannelState.CHANNEL_LEAVE to first.roomId, states.channels.last())
            assertFalse("the engine is still in the first room's channel", service.mediaEngine.isJoined())

            val channel: Result2<Any> = callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Success<*>)
            assertTrue(service.mediaEngine.isJoined())
            assertEquals(ChannelState.CHANNEL_IN to second.roomId, states.channels.last())
        } finally {
            leaveRoom()
            join.removeListener(states)
        }
    }
}
