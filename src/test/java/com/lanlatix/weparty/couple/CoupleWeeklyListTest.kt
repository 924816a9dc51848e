package com.lanlatix.weparty.couple

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.activity.CoupleWeeklyListActivity
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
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
import stubs.server.Intimacies

/**
 * The couple weekly list ("/couple_week", CoupleWeeklyListActivity): its ranking tab lists the
 * couples the server stand-in ranks this week; the user's own couple shows in the page's header
 * card with its rank, and without a couple the header offers the invite row instead.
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
}
