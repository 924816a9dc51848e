package com.lanlatix.weparty.room.norvovo

import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.SuperPkApi

/**
 * The room page's betting PK comp, in the room the user owns and opened through "/room": the PK the
 * server has between this room and another shows on the page's base layer with both rooms' names
 * and scores, a score the server adds moves it, and the PK's result takes it away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NorvoVoCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomsBettingPkShowsWithTheServersScores() {
        val main = startWithSocket(app)
        val state = app.server.state
        val room = state.rooms.create(selfUid(app), "Lion Hall")
        val rival = state.rooms.create(selfUid(app) + 4242, "Tiger Den")
        val pk = SuperPkApi.start(state, room.roomId, rival.roomId, 600)
        val page = openRoomPage(app, main, room.roomId)
        try {
            waitFor("the PK panel") { page.findViewById<View>(R.id.id_chat_room_betting_pk_view) != null }
            val panel = page.findViewById<RoomNorvoVoDragView>(R.id.id_chat_room_betting_pk_view)
            assertEquals("Lion Hall VS Tiger Den", panel.namesView.text.toString())
            assertEquals("0 : 0", panel.scoreView.text.toString())
            assertTrue(panel.countDownView.text.isNotEmpty())

            SuperPkApi.addScore(state, pk.gameId, toOwner = false, score = 30)
            waitFor("the rival's score") { panel.scoreView.text.toString() == "0 : 30" }

            // The PK's time runs out: the server ends it and its result notify takes the panel away.
            synchronized(SuperPkApi.pksOf(state)) { pk.startTime -= 601_000 }
            SuperPkApi.settle(state, pk)
            waitFor("the panel to go") { panel.visibility == View.GONE }
        } finally {
            leaveRoom()
        }
    }
}
