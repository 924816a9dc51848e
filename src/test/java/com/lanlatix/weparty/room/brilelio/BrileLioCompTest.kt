package com.lanlatix.weparty.room.brilelio

import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.brilelio.BrileLioGetRewardsDialog
import com.lanlatix.weparty.brilelio.BrileLioPreviewDialog
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberEmptyItem
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureBinding
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureTimerBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Intimacies
import stubs.server.RoomBoxApi
import stubs.server.RoomBoxes
import stubs.server.jsonOf
import java.time.Duration

/**
 * The club room page's guard-treasure parts: the countdown (layout_guard_treasure_timer with its
 * BrileLioTimerComp) and the chest (layout_guard_treasure with its BrileLioComp), as ClubRoomFragment makes them.
 */
class ChestHost : Fragment() {
    val exits = mutableListOf<LeaveRoomReason>()
    lateinit var timer: LayoutGuardTreasureTimerBinding
    lateinit var binding: LayoutGuardTreasureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        timer = LayoutGuardTreasureTimerBinding.inflate(inflater, root, true)
        binding = LayoutGuardTreasureBinding.inflate(inflater, root, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BrileLioTimerComp(this, timer).registerLifecycle()
        BrileLioComp(this, binding) { exits += it }.registerLifecycle()
    }
}

/**
 * The guard treasure in a joined club room: the chest shows the server's box and the countdown the
 * time the room has left, a guard whose time is up opens it (the rewards dialog follows, and the opened chest then shows the treasure's preview);
 * the invite list shows the user's couples and friends from the server, and its search finds one by
 * short id; the chest sends out a user who guards nothing there, and leaves the room when the guard failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BrileLioCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val state get() = app.server.state
    private val self get() = ProfileModule.getSelfUid()

    @After
    fun leave() = leaveRoom()

    /** The guard treasure's config on the server, a user named [name], and the app in [owner]'s room. */
    private fun account(name: String) = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", name) } }

    private fun joinRoomOf(main: MainActivity, owner: Long): ChestHost {
        synchronized(state) {
            state.globalConfigs[31] = listOf(
                """{"version":0,"levelLimit":1,"show":true,"levelConfig":[{"level":2,"name":{"en":"Golden chest"},"closeUrl":"https://cdn.example/close.png","openUrl":"https://cdn.example/open.png","dynamicUrl":""}],"bannerConfig":{"en":"Guard"}}"""
            )
        }
        val room = state.rooms.create(owner, "Treasure Club")
        joinRoom(room.roomId)
        val host = ChestHost()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        return host
    }

    /** The box of [owner]'s club room, guarded with [partner]; [ended] puts its guard time behind it. */
    private fun box(owner: Long, partner: Long, ended: Boolean): RoomBoxes.Box {
        val boxes = RoomBoxApi.boxesOf(state)
        return synchronized(boxes) {
            boxes.newBox(owner, owner, 2).apply {
                partnerUid = partner
                status = RoomBoxes.GUARDING
                guardEnd = System.currentTimeMillis() + if (ended) -1000 else 600_000
                rewards += jsonOf("id" to 7, "jumpId" to 0, "status" to 0, "rewardResourceName" to "Golden frame")
                winning += 7L
            }
        }
    }

    @Test
    fun aGuardWhoseTimeIsUpOpensTheChestAndInvitesFromTheirCouplesAndFriends() {
        val main = startWithSocket(app)
        val partner = account("Ivy Stone")
        val friend = account("Oak Lee")
        synchronized(state) {
            state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE)
            state.intimacies.bind(self, friend.uid, Intimacies.TYPE_FRIEND)
        }
        val box = box(self, partner.uid, ended = true)
        val host = joinRoomOf(main, self)
        val chest = host.binding.ivChest
        waitFor("the chest") { chest.visibility == View.VISIBLE && host.binding.tvChestStatus.visibility == View.VISIBLE }
        // The guard succeeded: the countdown shows the time left until the club room closes (300 s).
        waitFor("the room's closing countdown", { host.timer.firstText.text to host.timer.secondText.text }) {
            host.timer.firstText.text.toString() == app.getString(R.string.club_guard_treasure_success_room_close_time) &&
                host.timer.secondText.text.matches(Regex("0[45]:\\d\\d"))
        }

        chest.performClick()
        waitFor("the box opened on the server") { synchronized(RoomBoxApi.boxesOf(state)) { self in box.openedBy } }
        waitFor("the rewards dialog") { main.supportFragmentManager.fragments.any { it is BrileLioGetRewardsDialog } }
        assertEquals(box.id, main.supportFragmentManager.fragments.filterIsInstance<BrileLioGetRewardsDialog>().single().brileLio?.id)
        assertTrue(host.exits.isEmpty())
        waitFor("the opened chest's preview", { main.supportFragmentManager.fragments }) {
            chest.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.supportFragmentManager.fragments.any { it is BrileLioPreviewDialog }
        }
        assertEquals(box.id, main.supportFragmentManager.fragments.filterIsInstance<BrileLioPreviewDialog>().first().brileLio?.id)

        // The invite list, as the treasure page opens it ("/brileLioInviteMember" with the box).
        val data = BrileLioModule.getGuardState(main)!!.configLive.value!!
        val dialog = BrileLioInviteMemberDialog().apply { arguments = Bundle().apply { putParcelable("extra_guard_treasure", data) } }
        dialog.show(host.childFragmentManager, "brileLioInviteMember")
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.member_list) }
        fun names() = (list()?.adapter as? MultiTypeAdapter)?.items.orEmpty().map { (it as? InviteMemberData)?.userInfo?.name }
        waitFor("the couple and the friend in the invite list", { names() }) { names().containsAll(listOf("Ivy Stone", "Oak Lee")) }
        waitFor("their rows", { list()?.childCount }) {
            list()!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() } }
                .containsAll(listOf("Ivy Stone", "Oak Lee"))
        }
    }

    @Test
    fun theInviteSearchFindsAMemberByTheirWholeShortIdOnly() {
        val main = startWithSocket(app)
        val partner = account("Rue Hart")
        val friend = account("Sol Park")
        synchronized(state) {
            state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE)
            state.intimacies.bind(self, friend.uid, Intimacies.TYPE_FRIEND)
        }
        val host = joinRoomOf(main, self)
        val dialog = BrileLioInviteMemberDialog()
        dialog.show(host.childFragmentManager, "brileLioInviteMember")
        val items = { (dialog.view?.findViewById<RecyclerView>(R.id.member_list)?.adapter as? MultiTypeAdapter)?.items.orEmpty() }
        fun names() = items().map { (it as? InviteMemberData)?.userInfo?.name }
        waitFor("the invite list", { names() }) { names().containsAll(listOf("Rue Hart", "Sol Park")) }
        val everyone = names()
        val input = dialog.view!!.findViewById<TextView>(R.id.search_edit_text)
        fun search(text: String) {
            input.text = text
            input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            shadowOf(Looper.getMainLooper()).idle()
        }

        search(friend.shortId.toString())
        assertEquals(listOf("Sol Park"), names())
        search(friend.shortId.toString().dropLast(1))
        assertEquals(listOf<Any>(InviteMemberEmptyItem), items())
        search("")
        assertEquals(everyone, names())
    }

    @Test
    fun theChestSendsOutWhoGuardsNothingThereAndLeavesWhenTheGuardFails() {
        val main = startWithSocket(app)
        val owner = account("Ivy Stone")
        val partner = account("Oak Lee")
        val box = box(owner.uid, partner.uid, ended = false)
        val host = joinRoomOf(main, owner.uid)
        waitFor("the chest sends the visitor out", { host.exits }) { LeaveRoomReason.GUARD_TREASURE_NOT_PARTNER in host.exits }
        assertTrue(LeaveRoomReason.GUARD_TREASURE_FAIL !in host.exits)

        synchronized(RoomBoxApi.boxesOf(state)) { box.status = -1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor("the failed guard leaves the room", { host.exits }) { LeaveRoomReason.GUARD_TREASURE_FAIL in host.exits }
    }
}
