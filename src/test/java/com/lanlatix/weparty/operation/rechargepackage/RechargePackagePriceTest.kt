package com.lanlatix.weparty.operation.rechargepackage

import android.os.Bundle
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.BillingHost
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.operation.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The recharge package page ("/operation/recharge_package") offers recharging from the lowest coin
 * price the store gives for the server's coin products (the wallet's lowest-price query).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, instrumentedPackages = [BillingHost.BILLING], shadows = [BillingHost.PlayBilling::class])
class RechargePackagePriceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun thePageShowsTheLowestCoinPrice() {
        synchronized(app.server.state) {
            app.server.state.wallets.addProduct(1, "coins_500", 500, 499L, "USD")
            app.server.state.wallets.addProduct(2, "coins_100", 100, 99L, "USD")
        }
        BillingHost.products["coins_500"] = 4_990_000L to "USD"
        BillingHost.products["coins_100"] = 990_000L to "USD"

        startWithSocket(app)
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = Router.getService("/operation/recharge_package") as BaseDialogFragment
        page.arguments = Bundle().apply { putInt("extra_source", 4) }
        page.show(host.supportFragmentManager)
        val expected = app.getString(R.string.operation_recharge_purchase, "0.99 USD")
        waitFor("the lowest price", { page.view?.findViewById<TextView>(R.id.recharge_tip)?.text }) {
            page.view?.findViewById<TextView>(R.id.recharge_tip)?.text?.toString() == expected
        }
    }
}
