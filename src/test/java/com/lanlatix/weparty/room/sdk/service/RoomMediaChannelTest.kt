package com.lanlatix.weparty.room.sdk.service

import android.os.Looper
import app.common.base.Result2
import app.room.FlowStateInfo
import app.room.JoinRoomReq
import app.room.listener2.RoomStateListener
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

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
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        App.instance.networkService.connect()
        val deadline = System.currentTimeMillis() + 20_000
        while (server.socket.connections().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the app opened no socket", server.socket.connections().isNotEmpty())
    }

    /** Runs a room call off the main thread until it answers, running the main looper meanwhile. */
    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            // Main-thread time moves on as the wall clock does, so the app's delayed main-thread
            // work runs too.
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(java.time.Duration.ofMillis(5)); Thread.sleep(5) }
        }
        if (!job.isCompleted) {
            job.cancel()
            val stacks = Thread.getAllStackTraces().filter { it.value.any { f -> f.className.startsWith("com.lanlatix") || f.className.startsWith("app.") } }
                .map { (t, st) -> t.name + ": " + st.take(14).joinToString(" <- ") }
            throw AssertionError("no answer within 20 s (server unserved: ${server.state.unserved}); busy: $stacks")
        }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    /** The room and channel states the join controller reports, in order. */
    private class States : RoomStateListener {
        val rooms = CopyOnWriteArrayList<Pair<RoomState, Long>>()
        val channels = CopyOnWriteArrayList<Pair<ChannelState, Long>>()
        override fun onRoomStateChanged(oldState: RoomState, newState: RoomState, flowStateInfo: FlowStateInfo) {
            rooms += newState to flowStateInfo.roomId
        }

        override fun onChannelStateChanged(oldState: ChannelState, newState: ChannelState, flowStateInfo: FlowStateInfo) {
            channels += newState to flowStateInfo.roomId
        }
    }

    @Test
    fun enteringARoomJoinsItsVoiceChannel() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Evening talk")
        val service = getRoomService()
        val join = service.getJoinController()
        val states = States()
        join.addListener(states)
        try {
            val joined: Result2<Any> = call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("room join: $joined", joined is Result2.Success<*>)
            assertEquals("the app's user is in the room", 1, synchronized(server.state.rooms) { room.members.size })

            val channel: Result2<Any> = call { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Success<*>)
            val engine = service.mediaEngine
            assertEquals(RtcType.AGORA_RTC, engine.getRtcType())
            assertTrue("the engine reports no joined channel", engine.isJoined())
            assertFalse(engine.isJoinPending())
            assertEquals(listOf(ChannelState.CHANNEL_IN to room.roomId), states.channels.toList())

            call<Unit> { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }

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
        val states = States()
        join.addListener(states)
        try {
            val joined: Result2<Any> = call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
            assertTrue("room join: $joined", joined is Result2.Success<*>)
            // Whoever the room service entered as is put out.
            synchronized(server.state.rooms) { room.members.clear() }

            val channel: Result2<Any> = call { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Failed)
            assertFalse("the engine joined without a token", service.mediaEngine.isJoined())
            assertFalse(service.mediaEngine.isJoinPending())
            assertTrue(states.channels.none { it.first == ChannelState.CHANNEL_IN })
            assertTrue(join.isInRoom())
        } finally {
            call<Unit> { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
            join.removeListener(states)
        }
    }
}
