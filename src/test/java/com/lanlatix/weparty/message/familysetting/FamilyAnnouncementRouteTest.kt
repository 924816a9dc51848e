package com.lanlatix.weparty.message.familysetting

import android.content.Context
import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.family.FamilyModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * "/family_edit_announcement", as the family settings page's announcement opens it for the family's
 * owner (with the family's id): the family's announcement page opens for that family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyAnnouncementRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theSettingsAnnouncementPathOpensTheFamilysAnnouncementPage() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val family = app.server.state.conversations.createFamily(me, "Moon family")
        val main = FamilyPages.start(app)
        awaitValue("the user's family", Duration.ofMillis(10)) { FamilyModule.myFamily }

        val page = FamilyPages.open(main, "/family_edit_announcement", AnnouncementEditActivity::class.java) {
            putExtra("family_id", family.groupId)
        }
        assertEquals(family.groupId, page.familyId)
        assertEquals(View.VISIBLE, page.binding.input.visibility)
    }
}
