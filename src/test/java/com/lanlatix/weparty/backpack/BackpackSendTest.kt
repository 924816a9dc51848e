package com.lanlatix.weparty.backpack

import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.BackpackSteps.allItems
import com.lanlatix.weparty.backpack.BackpackSteps.clearBackpacks
import com.lanlatix.weparty.backpack.BackpackSteps.fragments
import com.lanlatix.weparty.backpack.BackpackSteps.openBackpack
import com.lanlatix.weparty.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackpackApi

/**
 * Sending a backpack item by the receiver's ID: the row's send button opens the ID dialog, the
 * found user is confirmed in the next dialog, and the item moves from the sender's package to the
 * receiver's. A gift can't be sent to oneself: that send is refused in the app and nothing moves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BackpackSendTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The stand-in serves the whole run: each test starts from an empty backpack. */
    @Before
    fun emptyBackpacks() = clearBackpacks()

    /** Taps the first row's send button, enters [shortId] and confirms the user it finds. */
    private fun sendFirstItemTo(page: BackpackActivity, shortId: Long) {
        waitFor("the gift in the list") { allItems(page)?.adapter?.itemCount == 1 && allItems(page)?.getChildAt(0) != null }
        allItems(page)!!.getChildAt(0).findViewById<View>(R.id.btn_send).performClick()

        val idDialog = { fragments(page.supportFragmentManager).filterIsInstance<SendPackageGoodDialog>().firstOrNull { it.view != null } }
        waitFor("the ID dialog") { idDialog() != null }
        idDialog()!!.requireView().findViewById<EditText>(R.id.et_other_id).setText(shortId.toString())
        idDialog()!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        val confirm = { fragments(page.supportFragmentManager).filterIsInstance<SendPackageItemConfirmDialog>().firstOrNull { it.view != null } }
        waitFor("the confirm dialog with the found user") { confirm() != null }
        confirm()!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun sendingAGiftByIdMovesItToTheReceiver() {
        val self = ProfileModule.getSelfUid()
        val other = synchronized(app.server.state) { app.server.state.createAccount().also { it.profile.addProperty("name", "Ada Moss") } }
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.give(self, BackpackApi.GIFT, linkId = 7, value = 0L, num = 3) }

        sendFirstItemTo(openBackpack(), other.shortId)

        waitFor("the gift in the receiver's package", { synchronized(b) { b.items.values.map { Triple(it.owner, it.type, it.num) } } }) {
            synchronized(b) { b.packageOf(other.uid).singleOrNull()?.let { it.type == BackpackApi.GIFT && it.linkId == 7 && it.num == 1 } == true }
        }
        assertEquals(2, synchronized(b) { b.packageOf(self).single().num })
    }

    @Test
    fun aGiftIsNotSentToOneself() {
        val self = ProfileModule.getSelfUid()
        val me = synchronized(app.server.state) { app.server.state.accounts[self]!! }
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.give(self, BackpackApi.GIFT, linkId = 7, value = 0L, num = 3) }

        sendFirstItemTo(openBackpack(), me.shortId)

        waitFor("the refusal", { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == "You can't send this to yourself" }
        assertEquals(3, synchronized(b) { b.packageOf(self).single().num })
    }
}
