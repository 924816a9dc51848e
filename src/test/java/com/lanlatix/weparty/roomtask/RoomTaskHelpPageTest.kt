package com.lanlatix.weparty.roomtask

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calletec.GiftRecordItemDelegate
import app.calletec.GiftRecordTimeDelegate
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.roomtask.help.GiftRecordItemData
import com.lanlatix.weparty.roomtask.help.GiftTimeItemData
import com.lanlatix.weparty.roomtask.help.HowToPlayFragment
import com.lanlatix.weparty.roomtask.help.RoomTaskHelpActivity
import databinding.LayoutTaskGiftRecordTimeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room-task help page ("/roomTaskHelp", opened from an activity as RoomTaskHelpClickListener
 * opens it): without gift records it has one page, how to play, and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoomTaskPageApp::class)
class RoomTaskHelpPageTest {
    private fun openHelpPage(): RoomTaskHelpActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/roomTaskHelp").route()
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RoomTaskHelpActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(RoomTaskHelpActivity::class.java, started).setup().get()
    }

    @Test
    fun theHelpPageShowsHowToPlay() {
        val page = openHelpPage()

        val howToPlay = { page.supportFragmentManager.fragments.filterIsInstance<HowToPlayFragment>().firstOrNull() }
        waitFor("the how-to-play page") { howToPlay()?.view?.isShown == true }
        assertEquals(1, page.binding.pager.adapter?.itemCount)
    }

    /** A gift record row, in a list as GiftRecordFragment registers its rows, binds. */
    @Test
    fun aGiftRecordRowBinds() {
        val page = openHelpPage()
        val adapter = MultiTypeAdapter(null).apply { register(GiftRecordItemData::class.java, GiftRecordItemDelegate()) }
        adapter.items = listOf(GiftRecordItemData())
        val list = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter }
        page.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.childCount)
    }

    /** A time header row, in a list as GiftRecordFragment registers its rows, shows its item's day. */
    @Test
    fun aGiftTimeRowShowsItsDay() {
        val page = openHelpPage()
        val day = 1_700_000_000_000L
        val adapter = MultiTypeAdapter(null).apply { register(GiftTimeItemData::class.java, GiftRecordTimeDelegate()) }
        adapter.items = listOf(GiftTimeItemData(day))
        val list = RecyclerView(page).apply { layoutManager = LinearLayoutManager(page); this.adapter = adapter }
        page.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BindingViewHolder<LayoutTaskGiftRecordTimeBinding>
        assertEquals(DateTimeUtils.formatDotDate(day), row.binding.tvTime.text.toString())
    }
}
