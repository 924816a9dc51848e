package com.lanlatix.weparty.sound

import android.media.MediaPlayer
import android.os.Looper
import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.callInTime
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.sound.manager.soundManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        startWithSocket(app)
    }

    @Test
    fun soundsGoIntoTheVoiceChannelWhileInIt() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Music night")
        val join = getRoomService().getJoinController()
        val joined: Result2<Any> = callInTime { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) }
        assertTrue("room join: $joined", joined is Result2.Success<*>)
        val channel: Result2<Any> = callInTime { join.joinChannel(JoinChannelReason.SOCKET_RECONNECTED) }
        assertTrue("channel join: $channel", channel is Result2.Success<*>)
        assertTrue(App.instance.appHolder().isMediaSdkEnabled())

        soundManager.playSound("gift_combo.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a system media player plays a sound of the voice channel", 0, players.size)

        leaveRoom()
        assertFalse(App.instance.appHolder().isMediaSdkEnabled())

        soundManager.playSound("gift_combo.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one media player for the sound", 1, players.size)
        assertTrue("the sound is not playing", players[0].isPlaying)
    }
}
