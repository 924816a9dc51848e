package com.lanlatix.weparty.family.create

import android.app.Activity
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.FamilyApi
import stubs.server.Wallets

/**
 * Creating a family from the app ("/family/create", FamilyCreateActivity): the user picks and crops
 * a cover, fills name, tag and announcement, and creates; the server stand-in then holds the new
 * family, owned by the user, with those fields, and has taken the coins its rules ask.
 * (The form checks are in FamilyCreateFormTest: the app's clip folder is a per-process value, so the
 * cover pick has this class to itself.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyCreateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Before
    fun device() {
        MediaStoreHost.installForUpload()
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

    private fun field(page: Activity, id: Int): EditText =
        page.findViewById<View>(id).findViewById(R.id.edit_text)

    /** Picks the device's picture as the cover and crops it, as the user does from the cover. */
    private fun pickCover(page: FamilyCreateActivity) {
        page.findViewById<View>(R.id.family_cover).performClick()
        val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(page)
        val picker = pickerController.get()
        picker.awaitGrid()
        picker.cell(1).performClick()
        val crop = shadowOf(picker).nextStartedActivityForResult
        val output = java.io.File(crop.intent.getStringExtra("output_image_path")!!)
        output.writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        deliver(picker, page, pickerIntent)
    }

    @Test
    fun creatingAFamilyMakesItOnTheServer() {
        MediaStoreHost.addImage("Camera", "crest.jpg", modifiedSeconds = 1_000)
        val self = ProfileModule.getSelfUid()
        FamilyApi.rules(app.server.state).createFamilyCoins = 500L
        synchronized(app.server.state) { app.server.state.wallets.setBalance(self, Wallets.COIN, 800L) }
        val page = openCreate()
        assertEquals(page.getString(R.string.family_create_with_coins, 500),
            page.findViewById<android.widget.TextView>(R.id.create_btn).text.toString())

        pickCover(page)
        field(page, R.id.family_name_edit).setText("Owl family")
        field(page, R.id.family_tag_edit).setText("OWL")
        field(page, R.id.family_announcement_edit).setText("Night watchers")
        page.findViewById<View>(R.id.create_btn).performClick()

        waitFor("the page closing on success") { page.isFinishing }
        synchronized(app.server.state.conversations) {
            val family = app.server.state.conversations.familyOf(ProfileModule.getSelfUid())
            assertNotNull(family)
            assertEquals("Owl family", family!!.name)
            assertEquals(ProfileModule.getSelfUid(), family.ownerUid)
            assertEquals("OWL", family.tag)
            assertEquals("Night watchers", family.declaration)
        }
        synchronized(app.server.state) { assertEquals(300L, app.server.state.wallets.balance(self, Wallets.COIN)) }
    }
}
