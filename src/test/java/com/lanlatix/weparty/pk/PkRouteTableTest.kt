package com.lanlatix.weparty.pk

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import com.lanlatix.frame.util.formatDateMinute
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.dialog.RoomPKDialog
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PkApi
import stubs.server.Pks
import stubs.server.VoiceRoom

/**
 * The pk route table (RouterInit_module_pk, found by the router through its service file), in the
 * room page of the user's own room: the PK sheet ("/pk/room_pk", which the room's play center opens
 * from its PK entrance) opens on the set-up page, its record button shows the room's finished PKs
 * as the server keeps them (a draw, with no winner, left out), its rules button the rules; the
 * set-up page ("/pk/room_pk_setup") offers the server's lengths and cancels the room's set-up PK on
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class PkRouteTableTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The room page of the user's own room (the app takes a room's owner for its id). */
    private fun openOwnRoom(): Pair<VoiceRoom, RoomActivity> {
        val main = startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val room = synchronized(state.rooms) { VoiceRoom(self, self, "PK Night").also { state.rooms.rooms[self] = it } }
        return room to openRoomPage(app, main, room.roomId)
    }

    /** The PK sheet, as the room's play center opens it from its PK entrance, once its set-up page shows. */
    private fun openSheet(page: RoomActivity): RoomPKDialog {
        tapPlayEntrance(page, "PK")
        val sheet = part<RoomPKDialog>(page)
        waitFor("the set-up page") { sheet.childFragmentManager.findFragmentByTag("RoomPKSetupFragment")?.view != null }
        return sheet
    }

    private fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    @Test
    fun thePkSheetShowsTheRoomsFinishedPksAndTheRules() {
        val state = app.server.state
        val ann = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ann") } }
        val (room, page) = openOwnRoom()
        val started = System.currentTimeMillis() - 3_600_000L
        val pks = PkApi.pksOf(state)
        synchronized(pks) {
            pks.records.add(Pks.Pk("pk-red", room.roomId, room.ownerUid).apply {
                status = Pks.END; time = 600; startTime = started; endTime = started + 600_000L
                redScore = 30; blueScore = 10; pkResult = Pks.RED; scorers[ann.uid] = Pks.RED to 30L
            })
            pks.records.add(Pks.Pk("pk-draw", room.roomId, room.ownerUid).apply {
                status = Pks.END; time = 600; startTime = started; endTime = started + 600_000L
                redScore = 5; blueScore = 5; pkResult = 0; scorers[room.ownerUid] = Pks.RED to 5L
            })
        }
        try {
            val sheet = openSheet(page)

            sheet.requireView().findViewById<View>(R.id.btn_record).performClick()
            waitFor("the history page") { sheet.childFragmentManager.findFragmentByTag("RoomPKHistoryFragment")?.view != null }
            assertEquals("PK history", sheet.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_history)
            waitFor("the room's records") { list.childCount > 0 }
            assertEquals(1, list.childCount)
            val row = list.getChildAt(0)
            assertEquals("Red team wins", row.findViewById<TextView>(R.id.tv_winner_team).text.toString())
            assertEquals("30" to "10", row.findViewById<TextView>(R.id.tv_red_score).text.toString() to
                row.findViewById<TextView>(R.id.tv_blue_score).text.toString())
            assertEquals(formatDateMinute(started), row.findViewById<TextView>(R.id.tv_time).text.toString())
            val members = row.findViewById<RecyclerView>(R.id.rv_members)
            waitFor("the winning team's members") { members.childCount > 0 }
            assertEquals("Ann", members.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

            sheet.requireView().findViewById<View>(R.id.btn_back).performClick()
            sheet.requireView().findViewById<View>(R.id.btn_rules).performClick()
            waitFor("the rules page") { sheet.childFragmentManager.findFragmentByTag("RoomPKRulesFragment")?.view != null }
            assertEquals("PK rules", sheet.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(
                app.getString(R.string.pk_rules2),
                sheet.requireView().findViewById<TextView>(R.id.tv_rules_2).text.toString()
            )
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun theSetUpPageOffersTheServersLengthsAndCancelsTheSetUpPk() {
        val (room, page) = openOwnRoom()
        val pks = PkApi.pksOf(app.server.state)
        // Two lengths on this server (the page starts from four of its own).
        synchronized(pks) { pks.timeConfig = mutableListOf(600, 1200) }
        try {
            PKModule.refresh()
            val vm = PKModule.observePkState(page) as PKViewModel
            assertEquals(Result2.Success(true), answer(vm.setupRoomPk(room.roomId, PKTeam.Red.team, 600, null)))
            waitFor("the setup notify") { PKModule.isPkEnabled() }

            val setUp = openSheet(page).childFragmentManager.findFragmentByTag("RoomPKSetupFragment")!!
            val times = setUp.requireView().findViewById<QMUIFloatLayout>(R.id.fl_times)
            waitFor("the server's PK lengths") { times.childCount == 2 }
            assertEquals("10 minutes", times.getChildAt(0).findViewById<TextView>(R.id.btn_select).text.toString())
            // A PK is set up: the page offers to modify or to cancel it.
            val cancel = setUp.requireView().findViewById<TextView>(R.id.btn_cancel)
            assertTrue(cancel.isVisible)
            assertEquals("Modify", setUp.requireView().findViewById<TextView>(R.id.btn_confirm).text.toString())

            cancel.performClick()
            waitFor("the PK cancelled on the server") { synchronized(pks) { pks.current[room.roomId] == null } }
            waitFor("the cancel notify") { !PKModule.isPkEnabled() }
        } finally {
            PKModule.release()
            leaveRoom()
        }
    }
}
