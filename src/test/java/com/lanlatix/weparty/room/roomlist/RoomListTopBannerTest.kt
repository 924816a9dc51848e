package com.lanlatix.weparty.room.roomlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Banner
import stubs.server.OperationApi

/**
 * The popular room list opens with the home top banners the server configures, which it asks the
 * operation feature for (OperationModule.fetchBannerGroups, answered by OperationServiceImpl).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListTopBannerTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun popularListShowsTheHomeTopBannersFromTheOperationFeature() {
        OperationApi.bannersOf(app.server.state).apply {
            add(1, Banner("https://cdn.example/banner/spring.png", "partyjoy://weparty/web?url=spring"))
            add(1, Banner("https://cdn.example/banner/summer.png"))
            // Another group (the activity square's): not on the room list.
            add(3, Banner("https://cdn.example/banner/square.png"))
        }

        val (main, _) = openRoomListTab(app)
        val popular = page<PopularRoomListFragment>(main, "the popular list")
        fun topBanners() = (recycler(popular.view)?.adapter as? MultiTypeListAdapter<*>)?.items
            ?.filterIsInstance<RoomListTopBannerData>()?.firstOrNull()?.banners
        waitFor("the top banners") { topBanners() != null }

        assertEquals(
            listOf("https://cdn.example/banner/spring.png", "https://cdn.example/banner/summer.png"),
            topBanners()!!.map { it.icon }
        )
        assertEquals("partyjoy://weparty/web?url=spring", topBanners()!![0].url)
    }

    private fun recycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }
}
