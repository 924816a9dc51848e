package com.lanlatix.weparty.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.BillingHost
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.wallet.coin.CoinFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Wallets

/**
 * On a device with the Play store, the coin tab's product row opens its detail popup, whose recharge
 * button orders the product from the server and starts the store's purchase; the store sells
 * nothing, so the order stays unpaid and the balance as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, instrumentedPackages = [BillingHost.BUILDER], shadows = [BillingHost.PlayBillingBuilder::class])
class RechargePopupOrderTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePopupsRechargeButtonOrdersTheProductUnpaid() {
        val wallets = app.server.state.wallets
        synchronized(app.server.state) {
            wallets.addProduct(1, "coins_100", 100, 99L, "USD")
            wallets.setBalance(AppPref.uid, Wallets.COIN, 7L)
        }
        val main = startWithSocket(app)
        Router.createRequest(main, "/wallet").route()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun list() = wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_recharge_list)
        fun rowButton() = list()?.getChildAt(0)?.findViewById<View>(R.id.btn_recharge)
        waitFor("the product row") { rowButton() != null }
        rowButton()!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_recharge).performClick()

        waitFor("the order on the server") { synchronized(app.server.state) { wallets.orders.isNotEmpty() } }
        synchronized(app.server.state) {
            assertEquals(0, wallets.orders.values.single().get("status").asInt)
            assertEquals(7L, wallets.balance(AppPref.uid, Wallets.COIN))
        }
    }
}
