package com.lanlatix.weparty.room.roomlist

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.RecentRoomListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room lists' empty and error row (ErrorEmptyAdapter, which the recent list registers): with no
 * room entered yet, home's recent list shows the "no rooms" state in half the screen's height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ErrorEmptyAdapterTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aRecentListWithoutRoomsShowsTheNoRoomsState() {
        val (main, roomList) = openRoomListTab(app)
        selectList(roomList, Tab.Recent.index)
        val recent = page<RecentRoomListFragment>(main, "the recent list")
        fun state() = recent.view?.findViewById<CommonEmptyErrorView>(com.lanlatix.weparty.room.R.id.empty_error_view)
        waitFor("the no-rooms state") { state()?.isShown == true }
        val state = state()!!
        assertEquals(app.getString(com.lanlatix.frame.commonui.R.string.commonui_room_empty), state.binding.title.text.toString())
        assertEquals(ScreenUtil.getScreenHeight() / 2, generateSequence<View>(state) { it.parent as? View }.first { it.parent is RecyclerView }.layoutParams.height)
        assertFalse(state.binding.subtitle.isVisible || state.binding.button.isVisible)
    }
}
