package com.lanlatix.weparty.family.create

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The create page's form checks ("/family/create", CreateFamilyClickListener): a form missing a
 * field creates nothing and the page stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyCreateFormTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun noFamily() {
        synchronized(app.server.state.conversations) {
            val self = ProfileModule.getSelfUid()
            app.server.state.conversations.groups.values.forEach { it.members -= self }
        }
    }

    private fun openCreate(): FamilyCreateActivity {
        val main = FamilyPages.start(app)
        val page = FamilyPages.open(main, "/family/create", FamilyCreateActivity::class.java)
        waitFor("the create button (the family rules loaded)") { page.findViewById<View>(R.id.create_btn).isEnabled }
        return page
    }

    private fun field(page: FamilyCreateActivity, id: Int): EditText =
        page.findViewById<View>(id).findViewById(R.id.edit_text)

    @Test
    fun aFormWithoutACoverCreatesNothing() {
        val page = openCreate()

        field(page, R.id.family_name_edit).setText("Owl family")
        field(page, R.id.family_tag_edit).setText("OWL")
        field(page, R.id.family_announcement_edit).setText("Night watchers")
        page.findViewById<View>(R.id.create_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, page.isFinishing)
        synchronized(app.server.state.conversations) {
            assertNull(app.server.state.conversations.familyOf(ProfileModule.getSelfUid()))
        }
    }
}
