package com.lanlatix.weparty.room.brilelio

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.brilelio.BrileLioDialog
import com.lanlatix.weparty.brilelio.BrileLioGetRewardsDialog
import com.lanlatix.weparty.brilelio.BrileLioPreviewDialog
import com.lanlatix.weparty.brilelio.MyTreasureFragment
import com.lanlatix.weparty.brilelio.R as GuardR
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberEmptyItem
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureBinding
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureTimerBinding
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.Intimacies
import stubs.server.RoomBoxApi
import stubs.server.RoomBoxes
import stubs.server.jsonOf
import java.time.Duration

/**
 * The guard treasure in the room page of a club room (ClubRoomFragment's chest, BrileLioComp, and
 * countdown, BrileLioTimerComp): the chest shows the server's box and the countdown the time the room
 * has left, a guard whose time is up opens it (the rewards dialog follows, and the opened chest then
 * shows the treasure's preview); the chest sends out a user who guards nothing there, and a guard
 * that failed leaves the room. The invite list ("/brileLio"'s invite button) shows the user's
 * couples and friends from the server, and its search finds one by short id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BrileLioCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val state get() = app.server.state
    private val self get() = ProfileModule.getSelfUid()

    @After
    fun leave() {
        leaveRoom()
        closeRoomPages()
    }

    private fun account(name: String) = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", name) } }

    /** The guard treasure's config on the server, and the room page of [owner]'s club room. */
    private fun openClubRoom(main: MainActivity, owner: Long): RoomActivity {
        synchronized(state) {
            state.globalConfigs[31] = listOf(
                """{"version":0,"levelLimit":1,"show":true,"levelConfig":[{"level":2,"name":{"en":"Golden chest"},"closeUrl":"https://cdn.example/close.png","openUrl":"https://cdn.example/open.png","dynamicUrl":""}],"bannerConfig":{"en":"Guard"}}"""
            )
        }
        val room = state.rooms.create(owner, "Treasure Club").also { it.micMode = 101 }
        return openRoomPage(app, main, room.roomId, "club_fragment")
    }

    private fun clubView(page: RoomActivity, id: Int): View = page.supportFragmentManager.findFragmentByTag("club_fragment")!!.requireView().findViewById(id)

    /** The page's room left with [tip] said: the chest's exit ends the room page. */
    private fun assertLeft(page: RoomActivity, tip: Int) {
        waitFor("the room page closed", { ShadowToast.getTextOfLatestToast() }) { page.isFinishing }
        assertEquals(app.getString(tip), ShadowToast.getTextOfLatestToast())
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
    fun aGuardWhoseTimeIsUpOpensTheChest() {
        val main = startWithSocket(app)
        val partner = account("Ivy Stone")
        val box = box(self, partner.uid, ended = true)
        val page = openClubRoom(main, self)
        val chest = LayoutGuardTreasureBinding.bind(clubView(page, R.id.layout_brile_lio))
        val timer = LayoutGuardTreasureTimerBinding.bind(clubView(page, R.id.brile_lio_timer))
        waitFor("the chest") { chest.ivChest.visibility == View.VISIBLE && chest.tvChestStatus.visibility == View.VISIBLE }
        // The guard succeeded: the countdown shows the time left until the club room closes (300 s).
        waitFor("the room's closing countdown", { timer.firstText.text to timer.secondText.text }) {
            timer.firstText.text.toString() == app.getString(R.string.club_guard_treasure_success_room_close_time) &&
                timer.secondText.text.matches(Regex("0[45]:\\d\\d"))
        }

        chest.ivChest.performClick()
        val dialogs = { page.supportFragmentManager.fragments }
        waitFor("the box opened on the server") { synchronized(RoomBoxApi.boxesOf(state)) { self in box.openedBy } }
        waitFor("the rewards dialog") { dialogs().any { it is BrileLioGetRewardsDialog } }
        assertEquals(box.id, dialogs().filterIsInstance<BrileLioGetRewardsDialog>().single().brileLio?.id)
        assertFalse(page.isFinishing)
        waitFor("the opened chest's preview", dialogs) {
            chest.ivChest.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialogs().any { it is BrileLioPreviewDialog }
        }
        assertEquals(box.id, dialogs().filterIsInstance<BrileLioPreviewDialog>().first().brileLio?.id)
    }

    @Test
    fun theInviteListShowsCouplesAndFriendsAndItsSearchFindsAWholeShortIdOnly() {
        val main = startWithSocket(app)
        val partner = account("Rue Hart")
        val friend = account("Sol Park")
        synchronized(state) {
            state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE)
            state.intimacies.bind(self, friend.uid, Intimacies.TYPE_FRIEND)
        }
        // The user's box of the day, not yet guarded: "/brileLio" offers to invite a guard.
        synchronized(RoomBoxApi.boxesOf(state)) { RoomBoxApi.boxesOf(state).newBox(9002L, self, 2) }
        (Router.getService("/brileLio") as BaseDialogFragment).show(main.supportFragmentManager, "BrileLioDialog")
        val invite = { allFragments(main.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<TextView>(GuardR.id.btn_invite) } }
        waitFor("the invite button") { invite()?.text?.toString() == app.getString(GuardR.string.guard_treasure_invite_cp_friend) }
        invite()!!.performClick()
        val dialog = awaitValue("the invite list") { allFragments(main.supportFragmentManager).filterIsInstance<BrileLioInviteMemberDialog>().firstOrNull() }
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.member_list) }
        val items = { (list()?.adapter as? MultiTypeAdapter)?.items.orEmpty() }
        fun names() = items().map { (it as? InviteMemberData)?.userInfo?.name }
        waitFor("the couple and the friend in the invite list", { names() }) { names().containsAll(listOf("Rue Hart", "Sol Park")) }
        waitFor("their rows", { list()?.childCount }) {
            list()!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() } }
                .containsAll(listOf("Rue Hart", "Sol Park"))
        }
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
    fun aTabSwitchShowsOnlyTheChosenTab() {
        val main = startWithSocket(app)
        (Router.getService("/brileLio") as BaseDialogFragment).show(main.supportFragmentManager, "BrileLioDialog")
        val dialog = awaitValue("the guard treasure dialog") { main.supportFragmentManager.findFragmentByTag("BrileLioDialog") as? BrileLioDialog }
        val tab = awaitValue("the my-treasure tab") { dialog.view?.findViewById<View>(GuardR.id.tab_my_treasure) }
        tab.performClick()
        waitFor("the my-treasure page") { dialog.childFragmentManager.fragments.any { it is MyTreasureFragment } }
        assertEquals(listOf(MyTreasureFragment::class.java), dialog.childFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun theChestSendsOutWhoGuardsNothingThere() {
        val main = startWithSocket(app)
        val owner = account("Ivy Stone")
        box(owner.uid, account("Oak Lee").uid, ended = false)
        assertLeft(openClubRoom(main, owner.uid), R.string.club_guard_treasure_you_are_not_partner)
    }

    @Test
    fun aGuardThatFailedLeavesTheRoom() {
        val main = startWithSocket(app)
        val owner = account("Ivy Stone")
        val box = box(owner.uid, self, ended = false)
        val page = openClubRoom(main, owner.uid)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(page.isFinishing)

        synchronized(RoomBoxApi.boxesOf(state)) { box.status = -1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertLeft(page, R.string.club_guard_treasure_fail)
    }
}
