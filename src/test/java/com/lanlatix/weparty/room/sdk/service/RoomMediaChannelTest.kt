package com.lanlatix.weparty.room.sdk.service

import app.common.base.Result2
import app.media.agora.AgoraRtcEngine
import app.room.JoinRoomReq
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.RoomStates
import com.lanlatix.weparty.host.RoomTestSteps.callInTime
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import io.agora.rtc.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The voice room's media chain as the app joins it: the app's own room service (getRoomService(),
 * over the app's dependencies and its media service on the RTC client factory) enters a room on
 * the server stand-in, then joins the room's voice channel, which the RTC engine (the Agora
 * stand-in: no audio) reports joined.
 *
 * The room service is one per process (getRoomService()): built by the first test that asks for it,
 * it keeps that test's application's socket and HTTP clients, so it stays signed in as that test's
 * account; the room's members are checked by count, not by this test's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomMediaChannelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** The app in the foreground with its socket to the server open. */
    @Before
    fun startTheApp() {
        startWithSocket(app)
    }

    @Test
    fun enteringARoomJoinsItsVoiceChannel() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Evening talk")
        val service = getRoomService()
        val join = service.getJoinController()
        val states = RoomStates()
        join.addListener(states)
        try {
            val joined: Result2<Any> = callInTime { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("room join: $joined", joined is Result2.Success<*>)
            assertEquals("the app's user is in the room", 1, synchronized(server.state.rooms) { room.members.size })

            val channel: Result2<Any> = callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Success<*>)
            val engine = service.mediaEngine
            assertEquals(RtcType.AGORA_RTC, engine.getRtcType())
            assertTrue("the engine reports no joined channel", engine.isJoined())
            assertFalse(engine.isJoinPending())
            assertEquals(listOf(ChannelState.CHANNEL_IN to room.roomId), states.channels.toList())

            leaveRoom()

            assertFalse(join.isInRoom())
            assertFalse("the engine is still in the channel", engine.isJoined())
            assertEquals(ChannelState.CHANNEL_LEAVE to room.roomId, states.channels.last())
        } finally {
            join.removeListener(states)
        }
    }

    /**
     * The voice channel rests on the server's channel token: a user the room no longer holds (put
     * out between entering and the channel join) gets none, so the engine joins nothing and the
     * channel never reports joined.
     */
    @Test
    fun noChannelTokenNoVoiceChannel() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Late night")
        val service = getRoomService()
        val join = service.getJoinController()
        val states = RoomStates()
        join.addListener(states)
        try {
            val joined: Result2<Any> = callInTime { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("room join: $joined", joined is Result2.Success<*>)
            // Whoever the room service entered as is put out.
            synchronized(server.state.rooms) { room.members.clear() }

            val channel: Result2<Any> = callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Failed)
            assertFalse("the engine joined without a token", service.mediaEngine.isJoined())
            assertFalse(service.mediaEngine.isJoinPending())
            assertTrue(states.channels.none { it.first == ChannelState.CHANNEL_IN })
            assertTrue(join.isInRoom())
        } finally {
            leaveRoom()
            join.removeListener(states)
        }
    }

    /**
     * A connection the RTC engine gives up on (FAILED) while the user is in the channel is left and
     * joined again with a fresh token: the engine answers the new join and the channel stays joined.
     */
    @Test
    fun aFailedConnectionJoinsTheVoiceChannelAgain() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Weak signal")
        val service = getRoomService()
        val join = service.getJoinController()
        try {
            val joined: Result2<Any> = callInTime { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("room join: $joined", joined is Result2.Success<*>)
            val channel: Result2<Any> = callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }
            assertTrue("channel join: $channel", channel is Result2.Success<*>)
            val media = service.mediaEngine as MediaService
            fun joinsAnswered() = ShadowLog.getLogsForTag("tag_media").count { "onJoinChannelSuccess" in it.msg }
            val answeredBefore = joinsAnswered()

            // The engine gives the connection up, as the SDK reports it.
            (media.getRtcEngine() as AgoraRtcEngine).onConnectionStateChanged(
                Constants.CONNECTION_STATE_FAILED, Constants.CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT)

            waitFor("the engine's answer to the new join", { joinsAnswered() }) { joinsAnswered() > answeredBefore }
            waitFor("the channel joined again", { media.isJoinPending() }) { media.isJoined() }
        } finally {
            leaveRoom()
        }
    }
}
