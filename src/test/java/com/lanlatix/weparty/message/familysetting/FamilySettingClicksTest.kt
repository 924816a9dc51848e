package com.lanlatix.weparty.message.familysetting

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import com.lanlatix.weparty.module.family.FamilyModule
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * A family member in the family group chat: a tap on the announcement bar shows the announcement,
 * the more button opens the family's settings page; there the member strip lists the members, a
 * tap on the announcement shows it, and the leave row (confirmed) takes the user out of the family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilySettingClicksTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun announcementShown(page: androidx.fragment.app.FragmentActivity): String = awaitValue("the announcement", Duration.ofMillis(10)) {
        page.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialogFragment>().firstOrNull()?.view
            ?.findViewById<TextView>(R.id.content)?.text?.toString()
    }

    @Test
    fun aMemberReadsTheAnnouncementOpensTheFamilySettingsAndLeaves() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val bob = app.server.state.createAccount()
        val family = app.server.state.conversations.createFamily(bob.uid, "Moon family")
        family.members += me
        family.announcement = jsonOf("text" to "Party at eight", "uid" to bob.uid)
        val main = FamilyPages.start(app)
        awaitValue("the user's family", Duration.ofMillis(10)) { FamilyModule.myFamily }

        val chat = FamilyPages.open(main, "/group_session_list", GroupSessionDetailActivity::class.java)
        val bar = chat.findViewById<View>(R.id.announcement_layout)
        FamilyPages.waitFor("the announcement bar") { bar.visibility == View.VISIBLE }
        bar.performClick()
        assertEquals("Party at eight", announcementShown(chat))

        // The more button opens the family's settings page.
        chat.findViewById<View>(R.id.more_iv).performClick()
        val settings = shadowOf(chat).nextStartedActivity
        assertEquals(FamilySettingActivity::class.java.name, settings.component?.className)
        assertEquals(family.groupId, settings.getLongExtra("family_id", 0L))

        val page = Robolectric.buildActivity(FamilySettingActivity::class.java, settings).setup().get()
        val strip = page.findViewById<RecyclerView>(R.id.family_member_rv)
        FamilyPages.waitFor("the member strip", { strip.childCount }) { strip.childCount == 2 }
        page.findViewById<View>(R.id.tv_family_group_announcement_content).performClick()
        assertEquals("Party at eight", announcementShown(page))

        page.findViewById<View>(R.id.tv_family_setting_leave).performClick()
        val leave = awaitValue("the leave dialog", Duration.ofMillis(10)) {
            page.supportFragmentManager.fragments.firstOrNull { it is CommonDialog }?.view
        }
        LayoutCommonDialogBinding.bind(leave).tvConfirm.performClick()
        FamilyPages.waitFor("the page to close") { page.isFinishing }
        assertFalse(synchronized(app.server.state.conversations) { me in family.members })
    }
}
