package com.lanlatix.weparty.wallet

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.wallet.diamond.DiamondFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.Wallets

/**
 * The wallet's diamond tab as the exchange tests drive it. (The app's session is process-wide, so
 * each test is a class of its own.) The diamond tab trades a tier's diamonds for its coins once the user confirms; the server
 * refuses while the exchange is closed or the diamonds don't reach the tier, and the page then
 * tells why and keeps the balances.
 */
abstract class DiamondExchangePage {
    protected val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    protected val uid get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
    protected val wallets get() = app.server.state.wallets

    protected fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    protected fun balances(): Pair<Long, Long> = synchronized(app.server.state) {
        wallets.balance(uid, Wallets.COIN) to wallets.balance(uid, Wallets.DIAMOND)
    }

    /** Opens the wallet on its diamond tab with the tier listed, taps the tier and confirms. */
    protected fun exchangeFirstTier(diamonds: Long): TextView {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<ViewPager2>(R.id.wallet_view_page).currentItem = 1
        val root = wallet.window.decorView
        waitFor("the diamond tab") { wallet.supportFragmentManager.fragments.any { it is DiamondFragment && it.view != null } }
        val diamond = wallet.supportFragmentManager.fragments.filterIsInstance<DiamondFragment>().single()
        // The tab's own balance (the header comes before the list, whose rows reuse the id).
        val balance = diamond.requireView().findViewById<TextView>(R.id.tv_diamond_count)
        waitFor("the diamond balance") { balance.text.toString() == diamonds.toString() }
        waitFor("the exchange tier") { texts(root).contains("40") }
        val list = diamond.requireView().findViewById<RecyclerView>(R.id.rv_diamond_list)
        list.getChildAt(0).performClick()
        waitFor("the confirm dialog") { confirmDialog(diamond) != null }
        confirmDialog(diamond)!!.requireView()
            .findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        return balance
    }

    private fun confirmDialog(host: Fragment): CommonDialog? =
        host.childFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.takeIf { it.view != null }

    protected fun setUp(open: Boolean, diamonds: Long) {
        synchronized(app.server.state) {
            wallets.setBalance(uid, Wallets.COIN, 10L)
            wallets.setBalance(uid, Wallets.DIAMOND, diamonds)
            wallets.addTier(1, diamondNum = 50L, goldNum = 40L, giftCoins = 5L)
            wallets.exchangeOpen = open
        }
    }



}

/** A confirmed exchange trades the tier's diamonds for its coins (and gift coins). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ConfirmedDiamondExchangeTest : DiamondExchangePage() {
    @Test
    fun confirmedExchangeTradesDiamondsForCoins() {
        setUp(open = true, diamonds = 100L)
        val balance = exchangeFirstTier(100L)
        waitFor("the new diamond balance") { balance.text.toString() == "50" }
        assertEquals(55L to 50L, balances())
    }
}

/** While the server keeps the exchange closed, a confirmed exchange is refused with the app's notice and nothing changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ClosedDiamondExchangeTest : DiamondExchangePage() {
    @Test
    fun closedExchangeIsRefusedAndKeepsTheBalances() {
        setUp(open = false, diamonds = 100L)
        val balance = exchangeFirstTier(100L)
        val closed = app.getString(com.lanlatix.weparty.R.string.wallet_no_allow_diamond_exchange_time)
        waitFor("the closed-exchange notice") { ShadowToast.getTextOfLatestToast() == closed }
        assertEquals(10L to 100L, balances())
        assertEquals("100", balance.text.toString())
    }
}

/** A tier that costs more diamonds than the user holds is refused with the server's reason and nothing changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ShortDiamondExchangeTest : DiamondExchangePage() {
    @Test
    fun exchangeBeyondTheDiamondsIsRefused() {
        setUp(open = true, diamonds = 30L)
        val balance = exchangeFirstTier(30L)
        waitFor("the refusal notice") { ShadowToast.getTextOfLatestToast() == "not enough diamonds" }
        assertEquals(10L to 30L, balances())
        assertEquals("30", balance.text.toString())
    }
}
