package com.lanlatix.weparty.webview

import android.media.MediaPlayer
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.sound.PlaybackParamsMediaPlayer
import java.io.File
import org.robolectric.shadow.api.Shadow
import com.lanlatix.weparty.util.UrlRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import webview.jsbridge.WeJsBridge

/**
 * A web page plays a sound through the JS bridge's "playSound" (as an activity page starts its
 * music): the app's sound player plays the named file from the audio folder on the system media
 * player, looping as asked, and closing the page stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsMediaPlayer::class])
class WebPageSoundTest {

    class HostActivity : FragmentActivity()

    private val players = ArrayList<MediaPlayer>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun sounds() {
        // Every file plays for a minute and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @Test
    fun aPageSoundPlaysLoopingUntilThePageCloses() {
        val url = "https://h5.api-dev.example/activity/lucky"
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, url)
        val pageController = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        idle()
        val webView = (pageController.get().supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView
        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge

        // soundType 1 is music, loop -1 repeats until stopped.
        bridge.postMessageToNative(
            """{"type":1,"method":"playSound","callback_id":"cb_1","data":{"soundName":"lucky_bgm.mp3","soundType":1,"loop":-1}}"""
        )
        idle()

        assertEquals("one media player for the sound", 1, players.size)
        val player = players[0]
        val path = (Shadow.extract<PlaybackParamsMediaPlayer>(player)).path!!
        assertEquals(File(FilePath.audioPath, "lucky_bgm.mp3"), File(path))
        assertTrue("the sound is not playing", player.isPlaying)
        assertTrue("the sound does not loop", player.isLooping)

        pageController.pause().stop().destroy()
        idle()

        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).state)
        assertFalse(player.isPlaying)
    }
}
