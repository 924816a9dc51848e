package com.lanlatix.weparty.sound

import android.media.MediaPlayer
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.sound.manager.soundManager
import java.io.File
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
 * Turning the lucky sound off (a game's switch) stops every sound the player holds, a looping one
 * included, except the background music, which keeps playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsMediaPlayer::class])
class LuckySoundOffTest {

    class HostActivity : FragmentActivity()

    private val players = ArrayList<MediaPlayer>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @Test
    fun luckySoundOffStopsALoopingSoundButNotTheBackgroundMusic() {
        // Sounds play only while the app is in the foreground.
        Robolectric.buildActivity(HostActivity::class.java).setup()
        assertTrue(soundManager.isLuckySoundOpen())

        soundManager.playSound(Sound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
        soundManager.playSound("lucky_spin.mp3", SoundType.MUSIC, SoundPriority.NORMAL, -1)
        idle()
        assertEquals(2, players.size)
        val (music, lucky) = players
        assertTrue(music.isPlaying)
        assertTrue(lucky.isPlaying && lucky.isLooping)

        soundManager.toggleLuckySound()
        idle()

        assertFalse(soundManager.isLuckySoundOpen())
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(lucky).state)
        assertFalse(lucky.isPlaying)
        assertTrue("the background music stopped too", music.isPlaying)
        assertTrue(music.isLooping)
    }

    @Test
    fun aGamesStopSoundStopsASoundPlayedFromItsOwnSoundFolder() {
        Robolectric.buildActivity(HostActivity::class.java).setup()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "game-5-audio").apply { mkdirs() }
        File(dir, "spin.mp3").writeBytes(ByteArray(16))
        soundManager.addDynamicSoundDir(dir.path)
        try {
            soundManager.playSound("spin.mp3", SoundType.MUSIC, SoundPriority.NORMAL, -1)
            idle()
            val spin = players.single()
            assertTrue(spin.isPlaying)

            // The game's stop-sound op (OnGameOpJsMethod's StopSoundOpData).
            soundManager.playMusic("spin.mp3")
            idle()

            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(spin).state)
        } finally {
            soundManager.removeDynamicSoundDir(dir.path)
        }
    }
}
