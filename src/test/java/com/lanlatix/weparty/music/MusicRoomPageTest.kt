package com.lanlatix.weparty.music

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.music.model.MusicItem
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.music.my.MyMusicFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room page's play center opens "/music/room", the room's music dialog: its "my music" and
 * "local music" tabs, on the first the songs the user keeps in the app's database, newest first
 * with title and artist, and nothing playing (the control panel's song row hidden). A keyword
 * typed in the search box (Enter) narrows the shown page to the matching songs; cancelling the
 * search brings the whole list back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MusicRoomPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .map { it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.music_info).text.toString() }

    /** Stores [songs] (id, title, artist; added one second apart) with their files in the app's music table. */
    private fun storeSongs(vararg songs: Triple<Long, String, String>) {
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val dao = App.instance.appDatabase.musicDao()
        val stored = CoroutineScope(Dispatchers.IO).async {
            songs.forEachIndexed { i, (id, title, artist) ->
                dao.insertMusic(MusicItem(
                    audioId = id, title = title, artist = artist, duration = 180_000, addTime = (i + 1) * 1_000L,
                    path = File(dir, "$id.mp3").apply { writeBytes(ByteArray(32)) }.path
                ))
            }
        }
        awaitValue("the songs stored") { stored.isCompleted.takeIf { it } }
    }

    @Test
    fun thePlayCentersMusicOpensTheDialogAndItsSearchNarrowsThePage() {
        storeSongs(Triple(31L, "Harbour Lights", "Vela"), Triple(32L, "Paper Moon", "Ines K"))
        val main = startWithSocket(app)
        val room = app.server.state.rooms.create(selfUid(app), "Tune Corner")
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Music")
            val dialog = part<MusicFragment>(page)
            val root = dialog.requireView()
            val tabs = root.findViewById<TabLayout>(R.id.tab_layout)
            assertEquals(
                listOf(app.getString(R.string.music_my), app.getString(R.string.music_local)),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
            )
            assertEquals(0, root.findViewById<ViewPager2>(R.id.view_pager).currentItem)
            assertEquals(View.GONE, root.findViewById<View>(R.id.info_layout).visibility)

            val mine = awaitValue("the my music page") { dialog.childFragmentManager.fragments.firstOrNull { it is MyMusicFragment }?.view }
            val list = awaitValue("the user's songs") { mine.findViewById<RecyclerView>(R.id.music_list).takeIf { it.childCount == 2 } }
            assertEquals(
                listOf("Paper Moon" to app.getString(R.string.music_artist, "Ines K"), "Harbour Lights" to app.getString(R.string.music_artist, "Vela")),
                rows(list)
            )
            assertEquals(View.GONE, mine.findViewById<View>(R.id.empty_view).visibility)

            val search = root.findViewById<EditText>(R.id.search_edit_text)
            search.setText("moon")
            search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            awaitValue("the matching song") { list.takeIf { it.childCount == 1 } }
            assertEquals("Paper Moon", rows(list).single().first)
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.search_cancel).visibility)

            root.findViewById<View>(R.id.search_cancel).performClick()
            awaitValue("the whole list again") { list.takeIf { it.childCount == 2 } }
            assertEquals(View.GONE, root.findViewById<View>(R.id.search_cancel).visibility)
        } finally {
            leaveRoom()
        }
    }
}
