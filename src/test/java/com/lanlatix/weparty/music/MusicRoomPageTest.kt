package com.lanlatix.weparty.music

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.music.my.MusicSteps.storeSongs
import com.lanlatix.weparty.music.my.MusicSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun theRouteOpensTheMusicDialogAndItsSearchNarrowsThePage() {
        storeSongs(Triple(31L, "Harbour Lights", "Vela"), Triple(32L, "Paper Moon", "Ines K"))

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
