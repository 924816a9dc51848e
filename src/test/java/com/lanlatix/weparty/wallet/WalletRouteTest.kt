package com.lanlatix.weparty.wallet

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.tab.meTab
import com.lanlatix.weparty.wallet.orderhistory.ConsumptionHistoryFragment
import com.lanlatix.weparty.wallet.orderhistory.IncomeHistoryFragment
import com.lanlatix.weparty.wallet.orderhistory.OrderHistoryActivity
import com.lanlatix.weparty.wallet.orderhistory.RechargeHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import stubs.server.Wallets

/**
 * The Me tab's recharge entry opens "/wallet" through the wallet route table: the wallet page shows
 * the coin balance the server holds, and its history entry ("/order_history") lists the server's
 * recharge orders, coin spends and diamond records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WalletRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    /** The page the last route started from [from], as its host would start it. */
    private fun <A : BaseActivity> started(from: BaseActivity, page: Class<A>): A =
        Robolectric.buildActivity(page, SessionHost.awaitStarted(app, from, page.name)).setup().get()

    private fun list(fragment: androidx.fragment.app.Fragment?, id: Int): RecyclerView? = fragment?.view?.findViewById(id)

    @Test
    fun meTabRechargeOpensWalletWithBalanceAndHistoryListsTheServersOrders() {
        val now = System.currentTimeMillis()
        synchronized(app.server.state) {
            val w = app.server.state.wallets
            w.setBalance(me, Wallets.COIN, 1234L)
            // A first recharge: 500 base coins and a 100-coin first-charge bonus.
            val breakdown = JsonObject().apply {
                addProperty("baseCoin", 500L); addProperty("chargeReward", 100L); addProperty("chargeActivity", "first_charge")
                addProperty("chargeRebate", 0L); addProperty("svipReward", 0L)
            }
            w.addRechargeRecord(me, "order-2001", "GPA.2001", 199L, "USD", 600L, 1, 634L, 1234L, channel = "Google Play",
                ts = now - 60_000, extraInfo = breakdown)
            w.addRechargeRecord(me, "order-2002", "", 199L, "USD", 0L, 0, 0L, 0L, ts = now - 30_000)
            w.addCoinRecord(me, 100L, 1334L, 1234L, "Gift Rose", productNum = 2, ts = now - 90_000)
            w.addDiamondRecord(me, 50L, Wallets.DIAMOND_REDUCE, 100L, 50L, source = Wallets.SOURCE_EXCHANGE, sourceDesc = "exchange",
                channel = "Exchanged for 500 coins", ts = now - 120_000)
        }

        // The Me tab's recharge entry routes to "/wallet".
        val main = SessionHost.launch(app)
        val tab = tapHomeTab<MeFragment>(main, meTab)
        // The entry ignores taps within 200 ms of the last one (uptime starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab.requireView().findViewById<View>(com.lanlatix.weparty.profile.R.id.recharge_layout).performClick()
        val wallet = started(main, WalletActivity::class.java)
        waitFor("the coin balance") { texts(wallet.window.decorView).contains("1234") }

        // Its history entry routes to "/order_history": the recharge tab lists the server's orders.
        wallet.findViewById<View>(R.id.iv_history).performClick()
        val history = started(wallet, OrderHistoryActivity::class.java)
        var recharges: RecyclerView? = null
        waitFor("the recharge list") {
            recharges = list(history.supportFragmentManager.fragments.filterIsInstance<RechargeHistoryFragment>().firstOrNull(), R.id.rv_recharge)
            recharges != null && recharges!!.childCount == 2
        }
        val paid = texts(recharges!!.getChildAt(0))
        assertTrue(paid.toString(), paid.containsAll(listOf("+600", "Google Play", "Order ID: order-2001", "Order number: GPA.2001")))
        assertTrue(paid.toString(), paid.any { it.startsWith("Coins 634 → 1234") })
        // The breakdown shows the base coins and the first-charge bonus, not the rows a first recharge has no amount for.
        assertTrue(paid.toString(), paid.containsAll(listOf("Base coins", "+500", "First charge bonus", "+100")))
        assertTrue(paid.toString(), paid.none { it == "Fixed bonus" || it == "Event giveaway" || it == "SVIP bonus" })
        val pending = texts(recharges!!.getChildAt(1))
        assertTrue(pending.toString(), pending.containsAll(listOf("Waiting for payment", "Order ID: order-2002")))
        assertTrue(pending.toString(), pending.none { it.startsWith("Coins") || it.startsWith("+") })

        // The consumption tab lists the coin spends.
        history.findViewById<ViewPager2>(R.id.history_view_page).currentItem = 1
        var spends: RecyclerView? = null
        waitFor("the consumption list") {
            spends = list(history.supportFragmentManager.fragments.filterIsInstance<ConsumptionHistoryFragment>().firstOrNull(), R.id.rv_recharge)
            spends != null && spends!!.childCount == 1
        }
        val spend = texts(spends!!.getChildAt(0))
        assertTrue(spend.toString(), spend.containsAll(listOf("-100", "Gift Rose", "x2")))
        assertTrue(spend.toString(), spend.any { it.startsWith("Coins 1334 → 1234") })

        // The diamond tab lists the diamond records.
        history.findViewById<ViewPager2>(R.id.history_view_page).currentItem = 2
        var diamonds: RecyclerView? = null
        waitFor("the diamond list") {
            diamonds = list(history.supportFragmentManager.fragments.filterIsInstance<IncomeHistoryFragment>().firstOrNull(), R.id.rv_income)
            diamonds != null && diamonds!!.childCount == 1
        }
        val exchange = texts(diamonds!!.getChildAt(0))
        assertTrue(exchange.toString(), exchange.containsAll(listOf("-50", "Exchanged for 500 coins")))
        assertTrue(exchange.toString(), exchange.any { it.startsWith("Diamonds 100 → 50") })
    }
}
