package com.lanlatix.weparty.couple

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.base.Result2
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.activity.CoupleWeeklyListActivity
import com.lanlatix.weparty.couple.dialog.CoupleWeekAwardDialog
import com.lanlatix.weparty.couple.fragment.CoupleRankingRewardsFragment
import com.lanlatix.weparty.couple.fragment.CoupleWeeklyRewardFragment
import com.lanlatix.weparty.couple.view.CoupleWeeklyTitleComp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
import com.lanlatix.weparty.host.texts as allTexts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.CoupleWeekApi
import stubs.server.Intimacies

/**
 * The couple weekly list ("/couple_week", CoupleWeeklyListActivity): its ranking tab lists the
 * couples the server stand-in ranks this week; the user's own couple shows in the page's header
 * card with its rank, and without a couple the header offers the invite row instead. The header's
 * ferris wheel seats the week's first couples, the reward tabs show the server's ranking and
 * love-value tiers (those the couple's love value reached marked), and "my rewards" lists what the
 * last week's settlement gave the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleWeeklyListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens "/couple_week" the way the app routes to it and returns the page it starts. */
    private fun openWeeklyList(): CoupleWeeklyListActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/couple_week")
            .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
            .route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(CoupleWeeklyListActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(CoupleWeeklyListActivity::class.java, started).setup().get()
    }

    private fun rankingRows(page: CoupleWeeklyListActivity): RecyclerView? =
        page.supportFragmentManager.fragments.filterIsInstance<CoupleRankingFragment>().firstOrNull()
            ?.view?.findViewById(R.id.rv)

    @Test
    fun rankingListsTheWeeksCouplesAndTheOwnCoupleInTheHeader() {
        val self = ProfileModule.getSelfUid()
        synchronized(app.server.state) {
            val state = app.server.state
            state.accounts[self]!!.profile.addProperty("name", "Noah Park")
            val partner = state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
            val a = state.createAccount().also { it.profile.addProperty("name", "Ada Moss") }
            val b = state.createAccount().also { it.profile.addProperty("name", "Ben Roy") }
            state.intimacies.bind(a.uid, b.uid, Intimacies.TYPE_COUPLE, exp = 900L, level = 3)
            state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE, exp = 300L, level = 2)
        }

        val page = openWeeklyList()

        waitFor("both couples in the ranking tab") { rankingRows(page)?.adapter?.itemCount == 2 }
        waitFor("the first couple's names", { texts(rankingRows(page)) }) {
            texts(rankingRows(page)).containsAll(listOf("TOP 1", "Ada Moss", "Ben Roy"))
        }
        rankingRows(page)!!.scrollToPosition(1)
        waitFor("the second couple's names", { texts(rankingRows(page)) }) {
            texts(rankingRows(page)).containsAll(listOf("TOP 2", "Noah Park", "Lena Cho"))
        }
        val header = page.findViewById<View>(R.id.includeRanking)
        waitFor("the own couple's card in the header, ranked second", { header.isShown to texts(header) }) { header.isShown && texts(header).contains("TOP 2") }
        assertEquals(View.GONE, page.findViewById<View>(R.id.llInvite).visibility)
    }

    @Test
    fun withoutCouplesTheListIsEmptyAndTheHeaderOffersTheInvite() {
        synchronized(app.server.state) {
            app.server.state.intimacies.all.clear()
        }

        val page = openWeeklyList()

        waitFor("the ranking tab") { rankingRows(page) != null }
        // The page's shared view model holds the week's board once the server has answered.
        val board = ViewModelProvider(page, CoupleViewModelFactory())[CoupleViewModel::class.java].userInfoLiveData
        waitFor("the week's board from the server") { board.value is Result2.Success<*> }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, rankingRows(page)?.adapter?.itemCount ?: 0)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.llInvite).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.includeRanking).visibility)
    }

    /** [list] laid out on a screen-sized area, as the user scrolls through it. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    /** The page's tab [index], once its fragment of type [T] shows. */
    private inline fun <reified T : androidx.fragment.app.Fragment> tab(page: CoupleWeeklyListActivity, index: Int): View =
        awaitValue("tab $index") {
            val pager = page.findViewById<ViewPager2>(R.id.view_pager)
            if (pager.currentItem != index) pager.setCurrentItem(index, false)
            page.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view
        }

    @Test
    fun theWeeksCouplesAndRewardsShowInTheWheelTheRewardTabsAndMyRewards() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val partner = synchronized(state) {
            state.intimacies.all.clear()
            state.accounts[self]!!.profile.addProperty("name", "Noah Park")
            state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
        }
        // The user invites Lena, who accepts from her app; their love value is 1,200.
        val invite = synchronized(state) { state.intimacies.add(self, partner.uid, Intimacies.TYPE_COUPLE, Intimacies.STATUS_UNCONFIRMED) }
        Peer(app.server, partner).call("user/hangingIntimacy", "id" to invite.id, "status" to Intimacies.STATUS_CONFIRMED)
        synchronized(state) { invite.exp = 1_200L }
        CoupleWeekApi.of(state).apply {
            synchronized(state) {
                addRankingTier(1, 1, "Rose car" to 1L)
                addRankingTier(2, 10, "Heart frame" to 3L)
                addLevelTier(800, "Love badge" to 1L)
                addLevelTier(5_000, "Star ring" to 1L)
                // The last week ended with the couple first and is not settled yet.
                nextWeek -= 1
            }
        }

        val page = openWeeklyList()

        val wheel = page.javaClass.getDeclaredField("titleComp").apply { isAccessible = true }.get(page) as CoupleWeeklyTitleComp
        waitFor("the wheel's seats", { wheel.seats }) { wheel.seats.isNotEmpty() }
        val first = wheel.seats.first()
        assertEquals(1, first.rank)
        assertEquals(1_200L, first.rankScore)
        assertEquals(setOf("Noah Park", "Lena Cho"), first.couples!!.map { it.name }.toSet())
        // One couple this week: placeholder seats ranked 2 to 5 fill the wheel's five seats.
        assertEquals(listOf(1, 2, 3, 4, 5), wheel.seats.map { it.rank })

        val tiers = tab<CoupleRankingRewardsFragment>(page, 1).findViewById<RecyclerView>(R.id.rv)
        // The tab's rows, shown or not (the page turns back to its first tab once, half a second after it opens).
        waitFor("the ranking tiers", { allTexts(tiers) }) { allTexts(laidOut(tiers)).containsAll(listOf("TOP 1", "x1", "TOP 2-10", "x3")) }

        val levels = tab<CoupleWeeklyRewardFragment>(page, 2).findViewById<RecyclerView>(R.id.rv)
        waitFor("the love-value tiers") { laidOut(levels).childCount == 2 }
        fun possessed(value: String) = (0 until levels.childCount).map { levels.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvValue).text.toString() == value }.findViewById<View>(R.id.ivPossess).visibility
        assertEquals(View.VISIBLE, possessed("800"))
        assertEquals(View.GONE, possessed("5,000"))

        page.findViewById<View>(R.id.tvMyReward).performClick()
        val awards = awaitValue("my rewards") {
            page.supportFragmentManager.fragments.filterIsInstance<CoupleWeekAwardDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv)
        }
        waitFor("last week's award", { texts(awards) }) { texts(laidOut(awards)).containsAll(listOf("TOP 1", "x1")) }
    }
}
