package com.lanlatix.weparty.wallet

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.waitFor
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
 * A balance the server changes is pushed to the signed-in app (CURRENCY_NOTIFY over the
 * websocket) and the open wallet page shows it at once; a push about another user changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class PushedBalanceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun pushedCoinBalanceShowsOnTheOpenWallet() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        val other = state.createAccount()
        synchronized(state) { state.wallets.setBalance(uid, Wallets.COIN, 300L) }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        awaitAppSocket(app, uid)

        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor("the coin tab") { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
        val coins = wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single()
            .requireView().findViewById<TextView>(R.id.tv_coin_count)
        waitFor("the first balance") { coins.text.toString() == "300" }

        // Another user's balance news is not this user's.
        synchronized(state) { state.wallets.setBalance(other.uid, Wallets.COIN, 5L) }
        state.notifier!!.notify(uid, "CURRENCY_NOTIFY", synchronized(state) { state.wallets.currencyRes(other.uid, listOf(Wallets.COIN)) })
        val settle = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("300", coins.text.toString())
        // The server credits this user and tells the app.
        synchronized(state) { state.wallets.setBalance(uid, Wallets.COIN, 900L) }
        state.notifier!!.notify(uid, "CURRENCY_NOTIFY", synchronized(state) { state.wallets.currencyRes(uid, listOf(Wallets.COIN)) })

        waitFor("the pushed balance") { coins.text.toString() == "900" }
    }
}
