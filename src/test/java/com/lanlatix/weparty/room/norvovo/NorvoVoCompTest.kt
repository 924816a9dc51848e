package com.lanlatix.weparty.room.norvovo

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.JoinRoomReq
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.drag.DragViewContainer
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SuperPkApi

/**
 * The room's betting PK comp, in the room the user owns and joined: the PK the server has between
 * this room and another shows on the room's base layer with both rooms' names and scores, a score
 * the server adds moves it, and the PK's result takes it away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NorvoVoCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The chat room's base layer, for the one view this comp adds. */
    private class PkLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> createView(viewId: Int, context: Context): V = RoomNorvoVoDragView(context) as V

        override fun createLayoutParams(viewId: Int, context: Context) =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Test
    fun theRoomsBettingPkShowsWithTheServersScores() {
        RoomTestSteps.startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val room = app.server.state.rooms.create(self, "Lion Hall")
        val rival = app.server.state.rooms.create(self + 4242, "Tiger Den")
        val join = getRoomService().getJoinController()
        assertTrue(RoomTestSteps.call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is app.common.base.Result2.Success<*>)
        try {
            val pk = SuperPkApi.start(app.server.state, room.roomId, rival.roomId, 600)

            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val container = DragViewContainer(host)
            host.setContentView(container)
            val layers = DynamicLayers(host, container, intArrayOf(R.id.id_chat_room_betting_pk_view), PkLayerFactory())
            layers.registerLifecycle()
            val comp = NorvoVoComp(host, layers)
            comp.registerLifecycle()

            waitFor("the PK panel") { container.findViewById<View>(R.id.id_chat_room_betting_pk_view) != null }
            val panel = container.findViewById<RoomNorvoVoDragView>(R.id.id_chat_room_betting_pk_view)
            assertEquals("Lion Hall VS Tiger Den", panel.namesView.text.toString())
            assertEquals("0 : 0", panel.scoreView.text.toString())
            assertTrue(panel.countDownView.text.isNotEmpty())

            SuperPkApi.addScore(app.server.state, pk.gameId, toOwner = false, score = 30)
            waitFor("the rival's score") { panel.scoreView.text.toString() == "0 : 30" }

            // The PK's time runs out: the next read ends it and the result notify removes the panel.
            synchronized(SuperPkApi.pksOf(app.server.state)) { pk.startTime -= 601_000 }
            comp.onImmediateLoad()
            waitFor("the panel to go") { comp.shownPk == null && panel.visibility == View.GONE }
        } finally {
            RoomTestSteps.call { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }
}
