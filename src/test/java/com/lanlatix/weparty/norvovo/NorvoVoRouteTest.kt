package com.lanlatix.weparty.norvovo

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.norvovo.fragment.WaitForPkFragment
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.TeamPkApi

/**
 * "/norvoVo", as the room's play center opens it from its betting PK entrance: the team PK dialog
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
        joinRoom(room.roomId)
        try {
            val panel = RoomPlayCenterPanelFragment()
            panel.show(main.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val entrances = panel.requireView().findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_game_center)
            waitFor("the play entrances") { (entrances.adapter?.itemCount ?: 0) > 0 }
            entrances.measure(0, 0)
            entrances.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until entrances.childCount).map { entrances.getChildAt(it) }
                .first { it.findViewById<TextView>(com.lanlatix.weparty.room.R.id.tv_name)?.text == "Betting PK" }
                .performClick()

            waitFor("the team PK dialog") { main.supportFragmentManager.fragments.any { it is NorvoVoDialog && it.isResumed } }
            val dialog = main.supportFragmentManager.fragments.first { it is NorvoVoDialog } as NorvoVoDialog
            dialog.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
            waitFor("the waiting tab") { dialog.childFragmentManager.fragments.any { it is WaitForPkFragment && it.isResumed } }
            val page = dialog.childFragmentManager.fragments.first { it is WaitForPkFragment }
            val list = page.requireView().findViewById<RecyclerView>(R.id.rv_pk)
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
