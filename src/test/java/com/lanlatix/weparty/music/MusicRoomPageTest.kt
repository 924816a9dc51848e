package com.lanlatix.weparty.music

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.music.model.MusicItem
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.SignedInApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "/music/room" opens the room's music dialog: its "my music" and "local music" tabs, the user's
 * songs on the first, and nothing playing (the control panel's song row hidden). A keyword typed in
 * the search box (Enter) narrows the shown page to the matching songs; cancelling the search brings
 * the whole list back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MusicRoomPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun <T> waitFor(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("$what: not within 20 s")
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun theRouteOpensTheMusicDialogAndItsSearchNarrowsThePage() {
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        fun song(id: Long, title: String, artist: String, added: Long) = MusicItem(
            audioId = id, title = title, artist = artist, duration = 180_000, addTime = added,
            path = File(dir, "$id.mp3").apply { writeBytes(ByteArray(32)) }.path
        )
        val dao = App.instance.appDatabase.musicDao()
        val stored = CoroutineScope(Dispatchers.IO).async {
            dao.insertMusic(song(31, "Harbour Lights", "Vela", 1_000))
            dao.insertMusic(song(32, "Paper Moon", "Ines K", 2_000))
        }
        waitFor("the songs stored") { stored.isCompleted.takeIf { it } }

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Router.getService("/music/room") as BaseDialogFragment?
        assertTrue("the route gives the music dialog: $dialog", dialog is MusicFragment)
        dialog!!.show(host.supportFragmentManager, "music")

        val root = waitFor("the music dialog") { dialog.view?.takeIf { it.isAttachedToWindow } }
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(app.getString(R.string.music_my), app.getString(R.string.music_local)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertEquals(0, root.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(View.GONE, root.findViewById<View>(R.id.info_layout).visibility)

        val list = waitFor("the user's songs") {
            dialog.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.music_list) }
                ?.takeIf { it.childCount == 2 }
        }
        assertEquals(listOf("Paper Moon", "Harbour Lights"), titles(list))

        val search = root.findViewById<EditText>(R.id.search_edit_text)
        search.setText("moon")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("the matching song") { list.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Paper Moon"), titles(list))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.search_cancel).visibility)

        root.findViewById<View>(R.id.search_cancel).performClick()
        waitFor("the whole list again") { list.takeIf { it.childCount == 2 } }
        assertEquals(View.GONE, root.findViewById<View>(R.id.search_cancel).visibility)
    }
}
