package com.lanlatix.weparty.room.activity

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import family.activity.model.RoomBannerActivityInfo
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
 * The room's activity banner (ActivityComp, which the room page puts in its lower-right layers):
 * in a room the user joined, it asks the server for the room's activity configs through the
 * operation feature's room-activity view model and shows the room's activities as banner pages;
 * a page tapped opens its activity's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomActivityBannerTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The room page's layers as its layer factory makes them: the banner and the CP timer. */
    private class Layers : ViewFactory<FrameLayout.LayoutParams> {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> createView(viewId: Int, context: Context): V = when (viewId) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            else -> ActivityTimerView(context)
        } as V

        override fun createLayoutParams(viewId: Int, context: Context) =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Test
    fun inAJoinedRoomTheBannerShowsTheRoomsActivitiesAndATapOpensItsLink() {
        startWithSocket(app)

        val owner = synchronized(server.state) { server.state.createAccount() }
        val room = server.state.rooms.create(owner.uid, "Party Night")
        // The room's activity (GlobalConfigType.GLOBAL_ROOM_ACTIVITY) as the server's config holds it.
        synchronized(server.state.rooms) {
            room.configs[5] = """{"imgUrl":"https://img.example/act/lantern.png","jumpUrl":"https://web.example/act/lantern"}"""
        }
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val frame = FrameLayout(host)
            host.setContentView(frame)
            val layers = DynamicLayers(host, frame, intArrayOf(R.id.id_chat_room_activity_timer_view, R.id.id_chat_room_activity_view), Layers())
            ActivityComp(host, layers, layers).attach()

            waitFor("the activity banner") {
                frame.findViewById<RoomActivityView>(R.id.id_chat_room_activity_view)?.visibility == View.VISIBLE
            }
            val bannerView = frame.findViewById<RoomActivityView>(R.id.id_chat_room_activity_view)
            val adapter = bannerView.viewBinding.banner.adapter!!
            waitFor("the banner's pages") { adapter.items.isNotEmpty() }
            assertEquals(
                listOf(RoomBannerActivityInfo("https://img.example/act/lantern.png", "https://web.example/act/lantern")),
                adapter.items.toList()
            )
            // No CP activity in this room: no timer.
            assertEquals(null, frame.findViewById<View>(R.id.id_chat_room_activity_timer_view))

            // The page tapped opens the activity's link.
            frame.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            frame.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            val pager = bannerView.viewBinding.banner.viewPager2
            val pages = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            waitFor("the banner's page view") { pages.childCount > 0 }
            pages.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertTrue("a tap opens the activity's page: $started", started != null)
            @Suppress("DEPRECATION")
            val extras = started!!.extras!!.let { b -> b.keySet().map { b.get(it) } }
            assertEquals("com.lanlatix.weparty.webview.WebViewActivity", started.component?.className)
            assertTrue("opened: $extras", "https://web.example/act/lantern" in extras)
        } finally {
            leaveRoom()
        }
    }
}
