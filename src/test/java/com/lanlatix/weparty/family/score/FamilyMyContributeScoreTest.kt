package com.lanlatix.weparty.family.score

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.texts
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user's own contribution to their family ("/family/my_contribute_score"): one row a day, each
 * with the kinds of points the server counted that day (kinds without points stay hidden); a user
 * in no family gets the page's empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyMyContributeScoreTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun openPage(): FamilyMyContributeScoreActivity {
        val main = FamilyPages.start(app)
        return FamilyPages.open(main, "/family/my_contribute_score", FamilyMyContributeScoreActivity::class.java)
    }

    @Test
    fun listsTheDaysPointsTheServerCounted() {
        val self = ProfileModule.getSelfUid()
        synchronized(app.server.state.conversations) {
            val owner = app.server.state.createAccount()
            val family = app.server.state.conversations.createFamily(owner.uid, "Moon family")
            family.members += owner.uid
            family.members += self
            family.addPoints(self, "2026-12-13", 3, 5)
            family.addPoints(self, "2026-12-14", 1, 30)
            family.addPoints(self, "2026-12-14", 2, 10)
            family.addPoints(owner.uid, "2026-12-14", 4, 99)
        }

        val page = openPage()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("both days in the list", { list.adapter?.itemCount }) { list.adapter?.itemCount == 2 }
        waitFor("the newest day first", { texts(list) }) {
            texts(list) == listOf("2026-12-14", "Gifts sent", "+30", "Gifts received", "+10", "2026-12-13", "Activities", "+5")
        }
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun aUserInNoFamilyGetsTheEmptyState() {
        val self = ProfileModule.getSelfUid()
        synchronized(app.server.state.conversations) {
            app.server.state.conversations.groups.values.forEach { it.members -= self }
        }

        val page = openPage()
        val empty = page.findViewById<View>(R.id.empty_view)
        waitFor("the empty state") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.recyclerView).visibility)
    }
}
