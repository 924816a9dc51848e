package com.lanlatix.weparty.sound

import android.media.MediaPlayer
import android.os.Looper
import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.sound.manager.soundManager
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
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * While the app sits in a room's voice channel its sounds are mixed into the channel by the media
 * service (the media-SDK backend), so no system media player plays them; once the room is left, the
 * same sound plays on the system media player again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, shadows = [PlaybackParamsMediaPlayer::class])
class VoiceChannelSoundTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private val players = ArrayList<MediaPlayer>()

    @Before
    fun startTheApp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        // Sounds play only while the app is in the foreground.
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

    @Test
    fun soundsGoIntoTheVoiceChannelWhileInIt() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Music night")
        val join = getRoomService().getJoinController()
        val joined: Result2<Any> = call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
        assertTrue("room join: $joined", joined is Result2.Success<*>)
        val channel: Result2<Any> = call { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }
        assertTrue("channel join: $channel", channel is Result2.Success<*>)
        assertTrue(App.instance.appHolder().isMediaSdkEnabled())

        soundManager.playSound("gift_combo.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a system media player plays a sound of the voice channel", 0, players.size)

        call<Unit> { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        assertFalse(App.instance.appHolder().isMediaSdkEnabled())

        soundManager.playSound("gift_combo.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one media player for the sound", 1, players.size)
        assertTrue("the sound is not playing", players[0].isPlaying)
    }
}
