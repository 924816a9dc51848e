package com.lanlatix.weparty.operation.rechargepackage

import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.BillingHost
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.wallet.WalletActivity
import com.lanlatix.weparty.wallet.coin.CoinFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a device with the Play store, the wallet's first-recharge package entrance opens the recharge
 * package page, which offers recharging from the lowest coin price the store gives for the
 * server's coin products (the wallet's lowest-price query, PayManager.queryLowestRechargeMoney).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, instrumentedPackages = [BillingHost.BUILDER], shadows = [BillingHost.PlayBillingBuilder::class])
class RechargePackagePriceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePackagePageShowsTheLowestCoinPrice() {
        synchronized(app.server.state) {
            app.server.state.wallets.addProduct(1, "coins_500", 500, 499L, "USD")
            app.server.state.wallets.addProduct(2, "coins_100", 100, 99L, "USD")
            // The first-recharge package, with its entrance on the wallet's coin tab.
            app.server.state.globalConfigs[10] = listOf("""{"type":1,"entrance":0,"icon":"https://cdn.example.org/package.png"}""")
        }
        val main = startWithSocket(app)
        Router.createRequest(main, "/wallet").route()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun coinTab() = wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().firstOrNull()?.takeIf { it.view != null }
        val entrance = com.lanlatix.weparty.wallet.R.id.recharge_package_entrance
        waitFor("the package entrance") { coinTab()?.requireView()?.findViewById<android.view.View>(entrance)?.isShown == true }
        coinTab()!!.requireView().findViewById<android.view.View>(entrance).performClick()

        val expected = app.getString(R.string.operation_recharge_purchase, "0.99 USD")
        fun label() = coinTab()!!.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.recharge_tip) }?.text?.toString()
        waitFor("the lowest price", { label() }) { label() == expected }
    }
}
