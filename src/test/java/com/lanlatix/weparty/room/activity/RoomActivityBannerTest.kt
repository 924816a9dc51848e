package com.lanlatix.weparty.room.activity

import android.os.Looper
import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost.awaitStarted
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import family.activity.model.RoomBannerActivityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's activity banner (ActivityComp, which the room page puts in its lower-right layers):
 * in the room "/room" joined, it asks the server for the room's activity configs through the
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

    @Test
    fun inAJoinedRoomTheBannerShowsTheRoomsActivitiesAndATapOpensItsLink() {
        val main = startWithSocket(app)

        val owner = synchronized(server.state) { server.state.createAccount() }
        val room = server.state.rooms.create(owner.uid, "Party Night")
        // The room's activity (GlobalConfigType.GLOBAL_ROOM_ACTIVITY) as the server's config holds it.
        synchronized(server.state.rooms) {
            room.configs[5] = """{"imgUrl":"https://img.example/act/lantern.png","jumpUrl":"https://web.example/act/lantern"}"""
        }
        val host = openRoomPage(app, main, room.roomId)
        val frame = host.window.decorView
        try {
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
            @Suppress("DEPRECATION")
            val extras = awaitStarted(app, host, "com.lanlatix.weparty.webview.WebViewActivity").extras!!.let { b -> b.keySet().map { b.get(it) } }
            assertTrue("opened: $extras", "https://web.example/act/lantern" in extras)
        } finally {
            leaveRoom()
        }
    }
}
