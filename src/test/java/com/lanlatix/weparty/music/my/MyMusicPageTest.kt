package com.lanlatix.weparty.music.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.music.model.MusicItem
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.App
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.my.MusicSteps.storeSongs
import com.lanlatix.weparty.music.my.MusicSteps.waitFor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "my music" page of the room's music dialog lists the songs the user keeps in the app's
 * database, newest first, one row a song with its title and artist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MyMusicPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePageListsTheUsersSongs() {
        storeSongs(Triple(21L, "Harbour Lights", "Vela"), Triple(22L, "Paper Moon", "Ines K"))

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = MyMusicFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val rows = waitFor("two song rows") {
            val list = page.view?.findViewById<RecyclerView>(R.id.music_list)
            list?.takeIf { it.visibility == View.VISIBLE && it.adapter?.itemCount == 2 && it.childCount == 2 }
        }
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            row.findViewById<TextView>(R.id.title).text.toString() to row.findViewById<TextView>(R.id.music_info).text.toString()
        }
        assertEquals(
            listOf(
                "Paper Moon" to app.getString(R.string.music_artist, "Ines K"),
                "Harbour Lights" to app.getString(R.string.music_artist, "Vela")
            ),
            shown
        )
        assertEquals(View.GONE, page.view!!.findViewById<View>(R.id.empty_view).visibility)
    }
}

/** What the music page tests share: the main looper run until a value shows, songs in the app's music table. */
object MusicSteps {
    /** Runs the main looper until [read] gives a value, for at most 20 s. */
    fun <T> waitFor(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("$what: not within 20 s")
    }

    /** Stores [songs] (id, title, artist; added one second apart) with their files in the app's music table. */
    fun storeSongs(vararg songs: Triple<Long, String, String>) {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "Music").apply { mkdirs() }
        val dao = App.instance.appDatabase.musicDao()
        val stored = CoroutineScope(Dispatchers.IO).async {
            songs.forEachIndexed { i, (id, title, artist) ->
                dao.insertMusic(MusicItem(
                    audioId = id, title = title, artist = artist, duration = 180_000, addTime = (i + 1) * 1_000L,
                    path = File(dir, "$id.mp3").apply { writeBytes(ByteArray(32)) }.path
                ))
            }
        }
        waitFor("the songs stored") { stored.isCompleted.takeIf { it } }
    }
}
