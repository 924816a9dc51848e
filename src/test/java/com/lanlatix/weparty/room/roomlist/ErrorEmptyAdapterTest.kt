package com.lanlatix.weparty.room.roomlist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.host.SplitInstallHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.notify.DiffItem

/**
 * The room lists' empty and error row: an empty list (popular, recent, followed) shows the
 * "no rooms" state, a failed load the network error state, each in the height the page gives it.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorEmptyAdapterTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The room feature's split (its layouts) installed, as on a device that has it.
        SplitInstallHost.install(ApplicationProvider.getApplicationContext())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The list the room list pages build: the row shown for each placeholder item. */
    private fun show(item: RoomListErrorEmptyData): View {
        val adapter = MultiTypeListAdapter<DiffItem>(RoomItemDiffCallback())
        adapter.register(RoomListErrorEmptyData::class.java, ErrorEmptyAdapter())
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, ViewGroup.LayoutParams(1080, 1920)) })
        adapter.submitList(listOf(item))
        // The list is diffed off the main thread, then committed on it.
        val deadline = System.currentTimeMillis() + 5000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.childCount)
        return list.getChildAt(0)
    }

    private fun stateOf(row: View) = row.findViewById<CommonEmptyErrorView>(com.lanlatix.weparty.room.R.id.empty_error_view)

    @Test
    fun emptyListsShowTheNoRoomsStateInTheGivenHeight() {
        for (type in listOf(RoomListErrorEmptyType.PopularEmpty, RoomListErrorEmptyType.RecentEmpty, RoomListErrorEmptyType.FollowEmpty)) {
            val row = show(RoomListErrorEmptyData(type, 800))
            assertEquals(800, row.layoutParams.height)
            val state = stateOf(row)
            assertTrue(state.binding.image.isVisible)
            assertEquals(activity.getString(com.lanlatix.frame.commonui.R.string.commonui_room_empty), state.binding.title.text.toString())
            assertFalse(state.binding.subtitle.isVisible)
            assertFalse(state.binding.button.isVisible)
        }
    }

    @Test
    fun aFailedLoadShowsTheNetworkErrorState() {
        val row = show(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, 600))
        assertEquals(600, row.layoutParams.height)
        assertEquals(activity.getString(com.lanlatix.weparty.R.string.common_net_error), stateOf(row).binding.title.text.toString())
    }
}
