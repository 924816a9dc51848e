package com.lanlatix.weparty.store

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StoreApi
import stubs.server.StoreGood
import stubs.server.Wallets

/**
 * "/store" opens the store page through the store's route table: its car shelf lists the cars the
 * server sells (and not its frames), and buying one there (buy, then the confirm dialog's Buy) takes
 * the car's coins off the user's wallet on the server and shows the buy-success dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class StoreRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun storeRouteListsTheServersCarsAndBuyingOneTakesItsCoins() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        synchronized(StoreApi.of(state)) {
            StoreApi.of(state).goods.clear()
            StoreApi.of(state).add(StoreGood(id = 701L, goodsType = StoreGoodType.CAR.type, goldCoins = 300L, validPeriod = 7 * 86_400L))
            StoreApi.of(state).add(StoreGood(id = 702L, goodsType = StoreGoodType.FRAME.type, goldCoins = 50L, validPeriod = 7 * 86_400L))
        }
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 1_000L) }
        assertTrue(runBlocking { WalletModule.queryBalance(Currency.Coin) } is Result2.Success)

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/store").route()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent? = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("the route starts a page", started)
        assertEquals(StoreActivity::class.java.name, started!!.component?.className)
        val page = Robolectric.buildActivity(StoreActivity::class.java, started).setup().visible().get()
        // Opening the page clears the app's cached balances (WalletModule.reset()); the app learns
        // the coins again from the server, as the wallet's own balance query does.
        assertTrue(runBlocking { WalletModule.queryBalance(Currency.Coin) } is Result2.Success)

        // The normal store's first tab is its car shelf.
        val carShelf = {
            fragments(page.supportFragmentManager).filterIsInstance<StoreFragment>()
                .firstOrNull { it.goodType == StoreGoodType.CAR.type && it.view != null }
        }
        val list = { carShelf()?.view?.findViewById<RecyclerView>(R.id.rv_good) }
        waitFor("the car on the shelf", { texts(list()) }) { list()?.adapter?.itemCount == 1 && list()?.getChildAt(0) != null }
        val item = list()!!.getChildAt(0)
        assertTrue(texts(item).toString(), texts(item).contains("300"))

        item.findViewById<View>(R.id.buy_btn).performClick()
        val confirm = {
            fragments(page.supportFragmentManager).filterIsInstance<CommonDialog>().firstOrNull { it.isShowing() }
        }
        waitFor("the confirm dialog") { confirm() != null }
        confirm()!!.dialog!!.findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()

        waitFor("the coins taken", { synchronized(state) { state.wallets.balance(self, Wallets.COIN) } }) {
            synchronized(state) { state.wallets.balance(self, Wallets.COIN) } == 700L
        }
        waitFor("the buy-success dialog") {
            fragments(page.supportFragmentManager).any { it is BuySuccessDialog }
        }
    }
}
