package com.lanlatix.weparty.message.familysetting

import androidx.recyclerview.widget.RecyclerView
import app.family.model.ErrorFamilyState
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.message.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The family settings page ("/family_setting") for a family the server stand-in does not hold: the
 * member list load fails, and the member strip shows its error row (the page's binder for the
 * error state) instead of throwing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilySettingErrorRowTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aFamilyTheServerDoesNotHoldShowsTheErrorRowInTheMemberStrip() {
        val main = FamilyPages.start(app)
        val page = FamilyPages.open(main, "/family_setting", FamilySettingActivity::class.java) {
            putExtra("family_id", 987_654L)
        }
        val strip = page.findViewById<RecyclerView>(R.id.family_member_rv)
        FamilyPages.waitFor("the error row", { strip.childCount }) { strip.childCount == 1 }
        assertEquals(listOf(ErrorFamilyState), (strip.adapter as MultiTypeAdapter).items)
    }
}
