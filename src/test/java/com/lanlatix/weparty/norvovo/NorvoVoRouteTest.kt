package com.lanlatix.weparty.norvovo

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.norvovo.fragment.WaitForPkFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.TeamPkApi

/**
 * "/norvoVo", as the room page's play center opens it from its betting PK entrance: the team PK dialog
 * opens, and its waiting tab lists the team PK another room's owner set up on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NorvoVoRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePlayCentersBettingPkOpensTheDialogWithTheWaitingPk() {
        val main = startWithSocket(app)
        val room = app.server.state.rooms.create(selfUid(app), "Lion Hall")
        val rival = app.server.state.rooms.create(selfUid(app) + 4242, "Tiger Den")
        TeamPkApi.setUp(app.server.state, rival.roomId, 600)
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Betting PK")
            val dialog = part<NorvoVoDialog>(page)
            dialog.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
            waitFor("the waiting tab") { dialog.childFragmentManager.fragments.any { it is WaitForPkFragment && it.isResumed } }
            val list = dialog.childFragmentManager.fragments.first { it is WaitForPkFragment }.requireView().findViewById<RecyclerView>(R.id.rv_pk)
            waitFor("the waiting PK") {
                list.measure(0, 0)
                list.layout(0, 0, 1080, 2000)
                "Tiger Den" in texts(list)
            }
            assertTrue(texts(list).toString(), "Tiger Den" in texts(list))
        } finally {
            leaveRoom()
        }
    }
}
