package com.lanlatix.weparty.room.sdk.service

import android.os.Looper
import app.common.base.Result2
import app.room.FlowStateInfo
import app.room.JoinRoomReq
import app.room.listener2.RoomStateListener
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
 * Entering another room while in one moves the user and the voice channel: the room service leaves
 * the first room (on the server too) and its channel, and the next channel join puts the media
 * service in the new room's channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomSwitchChannelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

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
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(java.time.Duration.ofMillis(5)); Thread.sleep(5) }
        }
        if (!job.isCompleted) {
            job.cancel()
            throw AssertionError("no answer within 20 s (server unserved: ${server.state.unserved})")
        }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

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
    fun enteringAnotherRoomMovesTheVoiceChannel() {
        val owner = server.state.createAccount()
        val first = server.state.rooms.create(owner.uid, "First")
        val second = server.state.rooms.create(owner.uid, "Second")
        val service = getRoomService()
        val join = service.getJoinController()
        val states = States()
        join.addListener(states)
        try {
            assertTrue(call { join.joinRoom(JoinRoomReq(first.roomId, "room_list", null, false)) } is Result2.Success<*>)
            assertTrue(call { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) } is Result2.Success<*>)

            val moved: Result2<Any> = call { join.joinRoom(JoinRoomReq(second.roomId, "room_list", null, false)) }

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

            val channel: Result2<Any> = call { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }

            assertTrue("channel join: $channel", channel is Result2.Success<*>)
            assertTrue(service.mediaEngine.isJoined())
            assertEquals(ChannelState.CHANNEL_IN to second.roomId, states.channels.last())
        } finally {
            call<Unit> { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
            join.removeListener(states)
        }
    }
}
