package com.lanlatix.weparty.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.store.dialog.SendStoreGoodDialog
import com.lanlatix.weparty.store.dialog.SendStoreItemConfirmDialog
import com.lanlatix.weparty.store.id.IdBuyFragment
import com.lanlatix.weparty.store.id.IdStoreFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.StoreApi
import stubs.server.StoreGood
import stubs.server.Wallets

/**
 * The store's ID tab sells custom IDs: a search answers an ID's price (or that another user holds
 * it), and buying it takes the coins and shows it in the user's own-ID panel until it runs out. A
 * store good's Send buys it for the user whose ID is entered: it lands in his backpack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class StoreGoodsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The visible texts in [view]. */
    private fun shown(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun coins(uid: Long) = synchronized(app.server.state) { app.server.state.wallets.balance(uid, Wallets.COIN) }

    /** "/store" opened as the me tab opens it, the user holding [coins] coins. */
    private fun openStore(coins: Long): StoreActivity {
        synchronized(app.server.state) { app.server.state.wallets.setBalance(ProfileModule.getSelfUid(), Wallets.COIN, coins) }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/store").route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(StoreActivity::class.java, started).setup().visible().get()
    }

    private fun confirm(fm: FragmentManager) {
        waitFor("the confirm dialog") { allFragments(fm).any { it is CommonDialog && it.view != null } }
        allFragments(fm).filterIsInstance<CommonDialog>().first { it.view != null }.requireView()
            .findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
    }

    @Test
    fun theIdTabSellsAnIdThatThenShowsInTheOwnIdPanel() {
        val self = ProfileModule.getSelfUid()
        // Another user holds 8888.
        Peer(app.server, synchronized(app.server.state) { app.server.state.createAccount().also { app.server.state.wallets.setBalance(it.uid, Wallets.COIN, 5_000) } })
            .call("goods/buyGoodId", "goodId" to 8888, "discount" to 1)
        val page = openStore(coins = 5_000)
        val idTab = {
            allFragments(page.supportFragmentManager).filterIsInstance<TypeStoreFragment>().firstOrNull { it.view != null }
                ?.view?.findViewById<ViewPager2>(R.id.store_view_page)?.currentItem = 3
            allFragments(page.supportFragmentManager).filterIsInstance<IdStoreFragment>().firstOrNull { it.view != null }
        }
        waitFor("the ID tab") { idTab() != null }
        val tab = idTab()!!
        val input = tab.requireView().findViewById<EditText>(R.id.id_edit)
        val offer = tab.requireView().findViewById<View>(R.id.layout_good_id_info)

        input.setText("8888")
        tab.requireView().findViewById<View>(R.id.customize_btn).performClick()
        waitFor("the refusal", { shown(tab.view) }) { shown(tab.view).contains("This ID has already been taken") }

        input.setText("6666")
        tab.requireView().findViewById<View>(R.id.customize_btn).performClick()
        waitFor("the ID's price", { shown(offer) }) { shown(offer).containsAll(listOf("6666", "1000")) }
        offer.findViewById<View>(R.id.btn).performClick()
        waitFor("the buy sheet") { allFragments(tab.childFragmentManager).any { it is IdBuyFragment && it.view != null } }
        val sheet = allFragments(tab.childFragmentManager).first { it is IdBuyFragment } as IdBuyFragment
        sheet.requireView().findViewById<View>(R.id.buy_btn).performClick()
        confirm(sheet.childFragmentManager)

        val mine = tab.requireView().findViewById<View>(R.id.layout_my_good_id)
        val expires = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 30 * 86_400_000L))
        waitFor("the bought ID in the own-ID panel", { shown(mine) }) { shown(mine).containsAll(listOf("6666", "Expires: $expires")) }
        assertEquals(4_000L, coins(self))
    }

    @Test
    fun sendingAStoreGoodPutsItInTheReceiversBackpack() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        synchronized(StoreApi.of(state)) { StoreApi.of(state).add(StoreGood(id = 711L, goodsType = StoreGoodType.CAR.type, goldCoins = 300L, validPeriod = 7 * 86_400L)) }
        val receiver = Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ada Moss") } })
        val page = openStore(coins = 1_000)

        val shelf = {
            allFragments(page.supportFragmentManager).filterIsInstance<StoreFragment>().firstOrNull { it.goodType == StoreGoodType.CAR.type && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rv_good)
        }
        waitFor("the car on the shelf") { shelf()?.getChildAt(0) != null }
        shelf()!!.getChildAt(0).findViewById<View>(R.id.send_btn).performClick()
        val idDialog = { allFragments(page.supportFragmentManager).filterIsInstance<SendStoreGoodDialog>().firstOrNull { it.view != null } }
        waitFor("the receiver's ID dialog") { idDialog() != null }
        idDialog()!!.requireView().findViewById<EditText>(R.id.et_other_id).setText(receiver.account.shortId.toString())
        idDialog()!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val confirm = { allFragments(page.supportFragmentManager).filterIsInstance<SendStoreItemConfirmDialog>().firstOrNull { it.view != null } }
        waitFor("the confirm dialog with the receiver") { confirm()?.let { shown(it.view).contains("Ada Moss") } == true }
        confirm()!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()

        // The receiver's app lists the car in his backpack.
        waitFor("the car in the receiver's backpack") {
            receiver.call("goods/getUserPackageInfo").getAsJsonArray("data").any { it.asJsonObject.let { i -> i.get("linkId").asInt == 711 && i.get("type").asInt == BackpackApi.GOOD } }
        }
        assertEquals(700L, coins(self))
    }
}
