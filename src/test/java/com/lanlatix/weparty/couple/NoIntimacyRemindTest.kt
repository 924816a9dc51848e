package com.lanlatix.weparty.couple

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.Intimacies
import stubs.server.ServerGift

/**
 * Sending an exclusive gift to a user without a relation: the gift panel's send shows the
 * no-intimacy reminder with the user's name and short id; its invite opens the type choice, and
 * the friend type picked there sends the invitation to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NoIntimacyRemindTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun shownDialog(main: FragmentActivity, text: String): CommonDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<CommonDialog>()
            .firstOrNull { it.view != null && texts(it.view).any { t -> text in t } }

    private fun <T : View> find(view: View?, type: Class<T>, test: (T) -> Boolean): T? = when {
        view == null -> null
        type.isInstance(view) && test(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
        else -> null
    }

    private fun confirm(dialog: CommonDialog) =
        dialog.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()

    @Test
    fun anExclusiveGiftToAStrangerRemindsAndItsInviteReachesTheServer() {
        val state = app.server.state
        val serverGifts = GiftApi.of(state)
        synchronized(serverGifts) { serverGifts.add(ServerGift(id = 51, name = "Ring", price = 100, type = 3, sort = 1)) }
        val nora = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Nora Lind") } }
        val main = startWithSocket(app)
        CoupleModule.getCurrentCoupleId() // the couple service is up
        runBlocking { GiftModule.fetchGiftInfo(51L) } // the gift list the panel's tabs come from

        val panel = Router.getService("/room/send_gift_panel") as BaseDialogFragment
        panel.arguments = bundleOf("extra_from_scene" to FromScene.COMMON_IM.scene, "extra_uids" to longArrayOf(nora.uid))
        panel.show(main.supportFragmentManager)
        val tabs = { find(panel.view, TabLayout::class.java) { true } }
        waitFor("the exclusive tab") { tabs()?.let { t -> (0 until t.tabCount).any { "Exclusive" in texts(t.getTabAt(it)!!.customView) } } == true }
        tabs()!!.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! }.first { "Exclusive" in texts(it.customView) }.select() }
        val gifts = GiftModule.getGiftViewModel(main) as GiftViewModel
        waitFor("the ring selected") { (gifts.selectedGiftLiveData.value as GiftInfo?)?.id == 51L }
        panel.view!!.findViewById<View>(com.lanlatix.weparty.gift.R.id.send_btn).performClick()
        waitFor("the reminder") { shownDialog(main, "Nora Lind") != null }
        val remind = shownDialog(main, "Nora Lind")!!
        assertTrue(texts(remind.view).toString(), "ID: ${nora.shortId}" in texts(remind.view))

        confirm(remind)
        waitFor("the invitation types") { shownDialog(main, "Choose the invitation type")?.let { find(it.view, View::class.java) { v -> v.hasOnClickListeners() && texts(v) == listOf("Friend") } } != null }
        val choose = shownDialog(main, "Choose the invitation type")!!
        find(choose.view, View::class.java) { it.hasOnClickListeners() && texts(it) == listOf("Friend") }!!.performClick()
        val types = find(choose.view, RecyclerView::class.java) { true }!!.adapter as MultiTypeListAdapter<*>
        waitFor("the friend type selected") { types.currentList.any { it is CoupleTypeData && it.type == CoupleType.Friend && it.selected } }
        confirm(choose)

        val me = ProfileModule.getSelfUid()
        waitFor("the friend invitation on the server") {
            synchronized(state) { state.intimacies.all.any { it.inviter == me && it.invitee == nora.uid && it.type == Intimacies.TYPE_FRIEND && it.status == Intimacies.STATUS_UNCONFIRMED } }
        }
    }
}
