package com.lanlatix.weparty.brilelio

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RoomBoxApi
import stubs.server.RoomBoxes
import stubs.server.ServerState
import stubs.server.jsonOf
import java.time.Duration

/**
 * The guard-treasure route table (GuardRouter, found by the router through its service file): a
 * friend's invite to guard their club room's treasure, as the server sends it, opens
 * "/brileLioInvite" with the room and the inviter as its extras; the dialog shows the inviter and the
 * server's box, and accepting starts the guard on the server. "/brileLio" shows the user's box of the
 * day, and its history button opens "/brileLioHistoryIntro" on the history tab with the user's
 * finished guards from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GuardRouterTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anInviteOpensTheInviteDialogWithTheServersBoxAndAcceptingStartsTheGuard() {
        val main = startWithSocket(app)
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        guardConfig(state)
        val owner = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } }
        val room = state.rooms.create(owner.uid, "Treasure Club")
        val boxes = RoomBoxApi.boxesOf(state)
        val box = synchronized(boxes) {
            boxes.newBox(room.roomId, owner.uid, 2).apply {
                invited += self
                rewards += jsonOf("id" to 7, "jumpId" to 0, "status" to 0, "rewardResourceName" to "Golden frame")
            }
        }
        // The start's post-launch work (3 s after the start) creates the treasure manager, which
        // takes the server's invites.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val manager = Class.forName("com.lanlatix.weparty.brilelio.manager.BrileLioManagerKtKt")
            .getDeclaredField("brileLioManager\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        waitFor("the treasure manager") { manager.isInitialized() }
        // What the server's inviteFriend sends the invited friend.
        val from = synchronized(state) { owner.profile.deepCopy() }
        state.notifier!!.notify(self, "URI_ROOM_BOX_INVITE", jsonOf("id" to box.id, "roomId" to room.roomId, "userInfo" to from))

        val dialog = { main.supportFragmentManager.fragments.filterIsInstance<BrileLioInviteDialog>().firstOrNull() }
        waitFor("the invite dialog") { dialog()?.view != null }
        assertEquals(room.roomId, dialog()!!.clubRoomId)
        val view = dialog()!!.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        waitFor("the inviter's name", { text(R.id.tv_title) }) {
            text(R.id.tv_title) == app.getString(R.string.guard_treasure_be_invited_by_someone, "Ivy Stone")
        }
        waitFor("the box's guard time", { text(R.id.tv_guard_time) }) {
            text(R.id.tv_guard_time) == app.getString(R.string.guard_treasure_guard_time, DateTimeUtils.formatDuration(600_000))
        }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_invite_accept).visibility)

        view.findViewById<View>(R.id.tv_invite_accept).performClick()
        waitFor("the guard started on the server") { synchronized(boxes) { box.status == RoomBoxes.GUARDING && box.partnerUid == self } }
        waitFor("the dialog closed") { dialog() == null }
    }

    private fun guardConfig(state: ServerState) = synchronized(state) {
        state.globalConfigs[31] = listOf(
            """{"version":0,"levelLimit":1,"show":true,"levelConfig":[{"level":2,"name":{"en":"Golden chest"},"closeUrl":"https://cdn.example/close.png","openUrl":"https://cdn.example/open.png","dynamicUrl":""}],"bannerConfig":{"en":"Guard"}}"""
        )
    }

    private fun all(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theTreasurePageShowsTheDaysBoxAndItsHistoryTheUsersFinishedGuards() {
        val main = startWithSocket(app)
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        guardConfig(state)
        val partner = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Oak Lee") } }
        val boxes = RoomBoxApi.boxesOf(state)
        synchronized(boxes) {
            boxes.newBox(9001L, self, 2).apply {
                partnerUid = partner.uid
                status = RoomBoxes.GUARD_SUCCESS
                guardEnd = System.currentTimeMillis() - 3_600_000L
            }
            boxes.newBox(9002L, self, 2)
        }

        (Router.getService("/brileLio") as BaseDialogFragment).show(main.supportFragmentManager, "BrileLioDialog")
        val today = { all(main.supportFragmentManager).filterIsInstance<TodayTreasureFragment>().firstOrNull()?.view }
        fun text(v: View?, id: Int) = v?.findViewById<TextView>(id)?.text?.toString()
        val status = app.getString(R.string.guarding_treasure_status, "Golden chest", app.getString(com.lanlatix.weparty.R.string.guard_treasure_status_un_start))
        waitFor("the day's box", { text(today(), R.id.tv_treasure_status) }) { text(today(), R.id.tv_treasure_status) == status }
        assertEquals(app.getString(R.string.guard_treasure_invite_cp_friend), text(today(), R.id.btn_invite))

        today()!!.findViewById<View>(R.id.iv_history).performClick()
        val history = { all(main.supportFragmentManager).filterIsInstance<TreasureHistoryFragment>().firstOrNull()?.view }
        val names = {
            history()?.findViewById<RecyclerView>(R.id.list_view)?.let { rv -> (0 until rv.childCount).map { text(rv.getChildAt(it), R.id.tv_name) } }
        }
        waitFor("the finished guard in the history", { names() }) { names() == listOf("Oak Lee") }
    }
}
