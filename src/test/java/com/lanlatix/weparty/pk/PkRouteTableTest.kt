package com.lanlatix.weparty.pk

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.formatDateMinute
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.dialog.RoomPKDialog
import com.lanlatix.weparty.pk.setup.RoomPKSetupFragment
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PkApi
import stubs.server.Pks
import stubs.server.VoiceRoom

/**
 * The pk route table (RouterInit_module_pk, found by the router through its service file), in the
 * user's own joined room: the PK sheet ("/pk/room_pk", the room id as its extra) opens on the
 * set-up page, its record button shows the room's finished PKs as the server keeps them (a draw,
 * with no winner, left out), its rules button the rules; the set-up page ("/pk/room_pk_setup")
 * offers the server's lengths and cancels the room's set-up PK on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class PkRouteTableTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The user's own room (the app takes a room's owner for its id), joined. */
    private fun joinOwnRoom(): VoiceRoom {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val room = synchronized(state.rooms) { VoiceRoom(self, self, "PK Night").also { state.rooms.rooms[self] = it } }
        val join = getRoomService().getJoinController()
        assertTrue(call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is Result2.Success<*>)
        return room
    }

    private fun leave() {
        call { getRoomService().getJoinController().leaveRoom(LeaveRoomReason.INITIATIVE, false) }
    }

    private fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    @Test
    fun thePkSheetShowsTheRoomsFinishedPksAndTheRules() {
        startWithSocket(app)
        val state = app.server.state
        val ann = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ann") } }
        val room = joinOwnRoom()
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
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val sheet = Router.getService("/pk/room_pk") as RoomPKDialog
            sheet.arguments = bundleOf("extra_room_id" to room.roomId)
            sheet.show(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            waitFor("the set-up page") { sheet.childFragmentManager.findFragmentByTag("RoomPKSetupFragment")?.view != null }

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
            leave()
        }
    }

    @Test
    fun theSetUpPageOffersTheServersLengthsAndCancelsTheSetUpPk() {
        startWithSocket(app)
        val room = joinOwnRoom()
        val pks = PkApi.pksOf(app.server.state)
        // Two lengths on this server (the page starts from four of its own).
        synchronized(pks) { pks.timeConfig = mutableListOf(600, 1200) }
        try {
            PKModule.refresh()
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val vm = PKModule.observePkState(host) as PKViewModel
            assertEquals(Result2.Success(true), answer(vm.setupRoomPk(room.roomId, PKTeam.Red.team, 600, null)))
            waitFor("the setup notify") { PKModule.isPkEnabled() }

            val page = Router.getService("/pk/room_pk_setup") as RoomPKSetupFragment
            page.arguments = bundleOf("extra_room_id" to room.roomId)
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val times = page.requireView().findViewById<QMUIFloatLayout>(R.id.fl_times)
            waitFor("the server's PK lengths") { times.childCount == 2 }
            assertEquals("10 minutes", times.getChildAt(0).findViewById<TextView>(R.id.btn_select).text.toString())
            // A PK is set up: the page offers to modify or to cancel it.
            val cancel = page.requireView().findViewById<TextView>(R.id.btn_cancel)
            assertTrue(cancel.isVisible)
            assertEquals("Modify", page.requireView().findViewById<TextView>(R.id.btn_confirm).text.toString())

            cancel.performClick()
            waitFor("the PK cancelled on the server") { synchronized(pks) { pks.current[room.roomId] == null } }
            waitFor("the cancel notify") { !PKModule.isPkEnabled() }
        } finally {
            PKModule.release()
            leave()
        }
    }
}
