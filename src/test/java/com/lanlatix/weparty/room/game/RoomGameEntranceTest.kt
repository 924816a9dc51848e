package com.lanlatix.weparty.room.game

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.game.entrance.RechargePackageEntrance
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's game entrance banner (GameComp, which the room page puts in its layers): in a room the
 * user joined, the server's recharge package for the room (global config GLOBAL_RECHARGE_PACKAGE,
 * entrance ROOM_OPERATION) shows as a banner page with the package's icon, and a tap on it opens the
 * recharge package dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGameEntranceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** The room page's game layer as its layer factory makes it. */
    private class Layers : ViewFactory<FrameLayout.LayoutParams> {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> createView(viewId: Int, context: Context): V = RoomGameView(context) as V

        override fun createLayoutParams(viewId: Int, context: Context) =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Test
    fun theServersRoomRechargePackageShowsAsAnEntranceThatOpensThePackage() {
        startWithSocket(app)

        // A resource line (type 0) and the room operation entrance (type 1, entrance 1).
        synchronized(server.state) {
            server.state.globalConfigs[10] = listOf(
                """{"type":0,"entrance":0,"icon":"https://img.example/pack/res.png"}""",
                """{"type":1,"entrance":1,"icon":"https://img.example/pack/room.png"}"""
            )
        }
        val owner = synchronized(server.state) { server.state.createAccount() }
        val room = server.state.rooms.create(owner.uid, "Game Night")
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val frame = FrameLayout(host)
            host.setContentView(frame)
            val layers = DynamicLayers(host, frame, intArrayOf(R.id.id_chat_room_game_view), Layers())
            GameComp(host, layers).attach()

            waitFor("the game entrance banner") {
                frame.findViewById<RoomGameView>(R.id.id_chat_room_game_view)?.visibility == View.VISIBLE
            }
            val gameView = frame.findViewById<RoomGameView>(R.id.id_chat_room_game_view)
            val adapter = gameView.viewBinding.banner.adapter!!
            waitFor("the banner's pages") { adapter.items.isNotEmpty() }
            // Only the entrance line makes a page; no game feature here, so no game entrances.
            assertEquals(1, adapter.items.size)
            val entrance = adapter.items[0] as RechargePackageEntrance
            assertEquals("https://img.example/pack/room.png", entrance.icon)

            // The page tapped opens the recharge package dialog.
            frame.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            frame.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            val pages = gameView.viewBinding.banner.viewPager2.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            waitFor("the banner's page view") { pages.childCount > 0 }
            pages.getChildAt(0).performClick()
            waitFor("the recharge package dialog") {
                host.supportFragmentManager.fragments.any { it is RechargePackageFragment }
            }
            val dialog = host.supportFragmentManager.fragments.first { it is RechargePackageFragment }
            assertEquals(1, dialog.requireArguments().getInt("extra_source"))
        } finally {
            leaveRoom()
        }
    }
}
