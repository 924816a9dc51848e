package com.lanlatix.weparty.wallet

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.wallet.coin.CoinFragment
import device.DeviceInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Wallets

/**
 * The wallet's coin tab as the recharge tests open it (one test a class: the session is
 * process-wide). Where the coin tab sells coins: the server's third-party (web) channel when it is open in the
 * user's country, else the Google Play products; on a device without Google Play billing no
 * product is offered (nothing can be bought) and the list says so.
 */
abstract class CoinTabPage {
    protected val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    protected val uid get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    protected fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 30 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    protected fun openCoinTab(): View {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor("the coin tab") { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
        return wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single().requireView()
    }
}

/** On a device without Google Play billing the Google channel offers no product, so nothing can be bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NoBillingRechargeListTest : CoinTabPage() {
    @Test
    fun withoutGooglePlayBillingNoProductIsOffered() {
        synchronized(app.server.state) {
            app.server.state.wallets.addProduct(1, "coins_100", 100, 99L, "USD")
            app.server.state.wallets.setBalance(uid, Wallets.COIN, 7L)
        }
        val coinTab = openCoinTab()
        val list = coinTab.findViewById<RecyclerView>(R.id.rv_recharge_list)
        waitFor("the list's answer") { list.childCount > 0 }
        assertEquals(View.VISIBLE, coinTab.findViewById<View>(R.id.cl_native_channel).visibility)
        assertEquals(1, list.childCount)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.empty_error_view) is CommonEmptyErrorView)
        assertEquals(7L, synchronized(app.server.state) { app.server.state.wallets.balance(uid, Wallets.COIN) })
    }
}

/** The server's third-party channel, open in the user's country, replaces the Google list with the web recharge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ThirdPartyRechargeChannelTest : CoinTabPage() {
    @Test
    fun openThirdPartyChannelShowsTheWebRecharge() {
        val country = DeviceInfoProvider.getCountry()
        synchronized(app.server.state) {
            app.server.state.accounts[uid]!!.profile.addProperty("country", country)
            app.server.state.wallets.thirdPayTypes[country.uppercase()] = listOf("A34")
        }
        val coinTab = openCoinTab()
        waitFor("the web channel") { coinTab.findViewById<View>(R.id.fl_web_channel).visibility == View.VISIBLE }
        assertEquals(View.GONE, coinTab.findViewById<View>(R.id.cl_native_channel).visibility)
    }
}
