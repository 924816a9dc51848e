package com.lanlatix.weparty.wallet

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Wallets

/**
 * The wallet page of the signed-in app shows the user's coin and diamond balances as the server
 * stand-in holds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WalletPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun walletShowsTheUsersCoinAndDiamondBalances() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        synchronized(state) {
            state.wallets.setBalance(uid, Wallets.COIN, 1234L)
            state.wallets.setBalance(uid, Wallets.DIAMOND, 56L)
        }

        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val root = wallet.window.decorView

        waitFor("the coin balance") { texts(root).contains("1234") }
        wallet.findViewById<ViewPager2>(R.id.wallet_view_page).currentItem = 1
        waitFor("the diamond balance") { texts(root).contains("56") }
    }
}
