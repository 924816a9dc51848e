package com.lanlatix.weparty.room.norvovo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.drag.DragViewContainer
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        joinRoom(room.roomId)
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
            leaveRoom()
        }
    }
}
