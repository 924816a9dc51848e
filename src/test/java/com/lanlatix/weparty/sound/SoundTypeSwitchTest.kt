package com.lanlatix.weparty.sound

import android.media.MediaPlayer
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.sound.manager.soundManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A music played again as a sound effect moves from the system media player to the sound pool,
 * which stops and releases its media player; music played after that still gets a media player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsMediaPlayer::class])
class SoundTypeSwitchTest {

    class HostActivity : FragmentActivity()

    private val players = ArrayList<MediaPlayer>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @Test
    fun musicStillPlaysAfterAsManyReleasesAsThePoolHoldsPlayers() {
        // Sounds play only while the app is in the foreground.
        Robolectric.buildActivity(HostActivity::class.java).setup()
        // The pool holds eight media players.
        repeat(8) {
            soundManager.playSound("tune_$it.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
            idle()
            soundManager.playSound("tune_$it.mp3", SoundType.SOUND, SoundPriority.NORMAL, 0)
            idle()
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
        }

        soundManager.playSound("welcome.mp3", SoundType.MUSIC, SoundPriority.NORMAL, 0)
        idle()

        assertEquals(9, players.size)
        assertTrue("the music is not playing", players.last().isPlaying)
    }
}
