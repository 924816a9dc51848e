package com.lanlatix.weparty.family.tree

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.help.reward.FamilyRewardDialog
import com.lanlatix.weparty.family.tree.fragment.FamilyRankRewardFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyRankTreeFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyWeeklyRewardFragment
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.gift.GiftRoomSteps.send
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.FamilyWeekApi
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The weekly family ranking ("/family/rank_tree", FamilyRankTreeActivity, the Popular list's family
 * card): the families by this week's contribution with the user's own family below them and the
 * first family in the header; the rank rewards the server holds, the users the last week's
 * settlement rewarded, and the user's own rewards ("my reward").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRankTreeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** [list] laid out on a screen-sized area, as the user scrolls through it. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    /** The page's tab [index], once its fragment of type [T] shows. */
    private inline fun <reified T : Fragment> tab(page: FamilyRankTreeActivity, index: Int): View = awaitValue("tab $index") {
        val pager = page.findViewById<ViewPager2>(R.id.familyTreeVp)
        if (pager.currentItem != index) pager.setCurrentItem(index, false)
        page.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view
    }

    @Test
    fun theWeeksFamiliesTheirRewardsAndMyRewardShow() {
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        val today = LocalDate.now(ZoneOffset.UTC)
        val (lark, wren, peer) = synchronized(state.conversations) {
            state.conversations.groups.values.forEach { it.members -= self }
            val owner = state.createAccount().also { it.profile.addProperty("name", "Ada") }
            val peer = state.createAccount().also { it.profile.addProperty("name", "Pip") }
            state.accounts[self]!!.profile.addProperty("name", "Noah")
            Triple(state.conversations.createFamily(self, "Lark family"), state.conversations.createFamily(owner.uid, "Wren family"), peer)
        }
        // Pip joins the user's family from his app and sends a 300-coin gift in his room; this week the user
        // sent gifts for 120 points, Wren's owner for 500; last week only the user's family scored.
        val pip = Peer(app.server, peer)
        pip.call("family/joinLeaveFamily", "id" to lark.groupId, "type" to 1)
        val room = state.rooms.create(peer.uid, "Pip's Room")
        synchronized(state.rooms) { room.members += peer.uid }
        val rose = synchronized(GiftApi.of(state)) { GiftApi.of(state).add(ServerGift(id = 61, name = "Rose", price = 300)) }
        synchronized(state) { state.wallets.setBalance(peer.uid, Wallets.COIN, 300) }
        val outsider = synchronized(state) { state.createAccount() }
        pip.send(room, rose, 1, outsider.uid)
        synchronized(state.conversations) {
            lark.addPoints(self, today.toString(), 1, 120)
            wren.addPoints(wren.ownerUid, today.toString(), 1, 500)
            lark.addPoints(self, today.minusDays(7).toString(), 1, 80)
        }
        FamilyWeekApi.of(state).apply {
            synchronized(state.conversations) {
                addRankReward(1, 1_000, "Crown" to 1L)
                addRankReward(2, 500, "Wings" to 2L)
                nextWeek -= 1
            }
        }

        val page = FamilyPages.open(FamilyPages.start(app), "/family/rank_tree", FamilyRankTreeActivity::class.java)

        val rows = tab<FamilyRankTreeFragment>(page, 0).findViewById<RecyclerView>(R.id.rank_list)
        waitFor("the week's families", { texts(rows) }) { texts(laidOut(rows)).containsAll(listOf("Wren family", "500", "Lark family", "420")) }
        assertTrue(texts(rows).indexOf("Wren family") < texts(rows).indexOf("Lark family"))
        val mine = page.findViewById<View>(R.id.family_tree_rank_me)
        waitFor("the user's family row", { texts(mine) }) { texts(mine).containsAll(listOf("Lark family", "420")) }
        val header = page.findViewById<View>(R.id.layout_header_tree).findViewById<android.widget.TextView>(R.id.tv_group_family_name)
        waitFor("the first family in the header", { header.text }) { header.text.toString() == "Wren family" }

        val tiers = tab<FamilyRankRewardFragment>(page, 1).findViewById<RecyclerView>(R.id.rank_list)
        waitFor("the rank rewards", { texts(tiers) }) { tiers.adapter?.itemCount == 2 && texts(laidOut(tiers)).containsAll(listOf("x1", "x2")) }

        val rewarded = tab<FamilyWeeklyRewardFragment>(page, 2).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("last week's rewarded members", { texts(rewarded) }) { texts(laidOut(rewarded)).containsAll(listOf("Noah", "Pip", "1000")) }

        page.findViewById<View>(R.id.tv_reward_my).performClick()
        val records = awaitValue("my reward") {
            page.supportFragmentManager.fragments.filterIsInstance<FamilyRewardDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView_reward)
        }
        waitFor("the user's reward record", { texts(records) }) { texts(laidOut(records)).contains("TOP 1") }
        assertEquals(1, records.adapter!!.itemCount)
    }
}
