package com.lanlatix.weparty.backpack

import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.BackpackSteps.allItems
import com.lanlatix.weparty.backpack.BackpackSteps.clearBackpacks
import com.lanlatix.weparty.backpack.BackpackSteps.fragments
import com.lanlatix.weparty.backpack.BackpackSteps.openBackpack
import com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.visitors.VisitorsSteps.openMeTab
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackpackApi
import stubs.server.jsonOf

/**
 * Using a custom-ID card from the backpack: the ID dialog takes the wanted ID and the Me tab shows
 * it; an ID someone already has is refused with the app's "taken" message and the card stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BackpackCustomIdTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The stand-in serves the whole run: each test starts from an empty backpack. */
    @Before
    fun emptyBackpacks() = clearBackpacks()

    /** Opens the backpack, taps Use on the ID card and asks for [id]. */
    private fun useIdCard(id: String) {
        val page = openBackpack()

        waitFor("the ID card in the list") { allItems(page)?.adapter?.itemCount == 1 && allItems(page)?.getChildAt(0) != null }
        allItems(page)!!.getChildAt(0).findViewById<View>(R.id.btn_use).performClick()
        val dialog = { fragments(page.supportFragmentManager).filterIsInstance<CustomIdOperationDialog>().firstOrNull { it.view != null } }
        waitFor("the ID dialog") { dialog() != null }
        dialog()!!.requireView().findViewById<EditText>(R.id.et_enter_custom_id).setText(id)
        dialog()!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    private fun giveIdCard(self: Long) {
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.give(self, BackpackApi.CUSTOM_ID, linkId = 1, value = 30 * 86_400L, num = 1) }
    }

    @Test
    fun aFreeIdBecomesTheUsers() {
        val self = ProfileModule.getSelfUid()
        giveIdCard(self)

        useIdCard("8888")

        val b = BackpackApi.of(app.server.state)
        waitFor("the card used") { synchronized(b) { b.packageOf(self).isEmpty() } }
        val (_, tab) = openMeTab("Mia Lane")
        waitFor("the new ID on the Me tab", { texts(tab.view) }) { texts(tab.view).contains("8888") }
    }

    @Test
    fun anIdSomeoneHasIsRefused() {
        val self = ProfileModule.getSelfUid()
        synchronized(app.server.state) { app.server.state.createAccount().let { it.profile.add("goodIdInfo", jsonOf("goodId" to 8888L, "uid" to it.uid, "expire" to Long.MAX_VALUE)) } }
        giveIdCard(self)

        useIdCard("8888")

        waitFor("the taken message", { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "This ID has already been taken" }
        val b = BackpackApi.of(app.server.state)
        assertEquals(1, synchronized(b) { b.packageOf(self).single().num })
    }
}
