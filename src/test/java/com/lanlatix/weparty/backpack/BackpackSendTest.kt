package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Before
    fun emptyBackpacks() {
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.items.clear()
            b.goods.clear()
            b.offers.clear()
        }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun openBackpack(): BackpackActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/backpack").route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(BackpackActivity::class.java, started).setup().visible().get()
    }

    private fun allItems(page: FragmentActivity): RecyclerView? =
        fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>()
            .firstOrNull { it.index == 0 && it.type == 0 && it.view != null }
            ?.view?.findViewById(R.id.recycler_view)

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
