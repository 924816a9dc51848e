package com.lanlatix.weparty.host

import android.os.Looper
import app.common.base.Result2
import app.room.FlowStateInfo
import app.room.JoinRoomReq
import app.room.listener2.RoomStateListener
import com.lanlatix.frame.network.util.runOnNetworkThread
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.sdk.service.getRoomService
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the room tests share: the app started as the launcher starts it, with its socket to the
 * server stand-in open (room calls answer through it), and a room call run off the main thread.
 */
object RoomTestSteps {

    /** Starts the app on [app] as the launcher does and waits until a server push reaches it ([awaitAppSocket]). */
    fun startWithSocket(app: HostedApp): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        awaitAppSocket(app, AccountModule.uid)
        return main
    }

    /**
     * Waits until a server push to [uid] reaches the app: the socket the app keeps (it opens it once its page
     * comes to the foreground and pings over it once connected; a socket it has replaced drops what comes on
     * it) and the notify listeners its start subscribed (they subscribe on the network thread).
     */
    fun awaitAppSocket(app: HostedApp, uid: Long) {
        waitFor("the app's socket") { app.server.socket.connections().any { it.session.uid == uid && it.lastPing > 0L } }
        val subscribed = CountDownLatch(1)
        runOnNetworkThread({ subscribed.countDown() }, 0L)
        waitFor("the network thread's queued work") { subscribed.count == 0L }
    }

    /** Runs a room call off the main thread until it answers, running the main looper meanwhile. */
    fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the room call's answer") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    /**
     * Runs a room call off the main thread until it answers, moving main-thread time on as the wall
     * clock does meanwhile, so the app's delayed main-thread work runs too (the voice channel's calls).
     */
    fun <T> callInTime(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(Duration.ofMillis(5)); Thread.sleep(5) }
        }
        if (!job.isCompleted) {
            job.cancel()
            val server = (RuntimeEnvironment.getApplication() as HostedApp).server
            val stacks = Thread.getAllStackTraces().filter { it.value.any { f -> f.className.startsWith("com.lanlatix") || f.className.startsWith("app.") } }
                .map { (t, st) -> t.name + ": " + st.take(14).joinToString(" <- ") }
            throw AssertionError("no answer within 20 s (server unserved: ${server.state.unserved}); busy: $stacks")
        }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    /** The room and channel states a join controller reports, in order. */
    class RoomStates : RoomStateListener {
        val rooms = CopyOnWriteArrayList<Pair<RoomState, Long>>()
        val channels = CopyOnWriteArrayList<Pair<ChannelState, Long>>()
        override fun onRoomStateChanged(oldState: RoomState, newState: RoomState, flowStateInfo: FlowStateInfo) {
            rooms += newState to flowStateInfo.roomId
        }

        override fun onChannelStateChanged(oldState: ChannelState, newState: ChannelState, flowStateInfo: FlowStateInfo) {
            channels += newState to flowStateInfo.roomId
        }
    }

    /** Joins room [roomId] as the room list does; the join must succeed. */
    fun joinRoom(roomId: Long) {
        assertTrue(call { getRoomService().getJoinController().joinRoom(JoinRoomReq(roomId, "room_list", null, false)) } is Result2.Success<*>)
    }

    /** Leaves the joined room as the user does. */
    fun leaveRoom() {
        call<Unit> { getRoomService().getJoinController().leaveRoom(LeaveRoomReason.INITIATIVE, false) }
    }
}
