package com.lanlatix.weparty.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.BackpackActivity
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.backpack.BackpackItemsType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Buying in the store (StoreViewModel.buyGood, what the store page's buy button runs): the good's
 * coins come off the user's wallet on the server and the good is the user's, so the backpack's
 * in-use page lists it; without enough coins the buy fails as "not enough currency" (the page
 * then toasts it and offers a recharge) and nothing changes hands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class StoreBuyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The stand-in serves the whole run: each test starts from an empty store and backpack. */
    @Before
    fun emptyStoreAndBackpack() {
        val s = StoreApi.of(app.server.state)
        synchronized(s) { s.goods.clear() }
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.items.clear()
            b.goods.clear()
        }
    }

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A frame on the store's shelf (7 days for 300 coins) and the user's coins, as the app last read them. */
    private fun setUp(coins: Long): StoreViewModel {
        val state = app.server.state
        synchronized(StoreApi.of(state)) { StoreApi.of(state).add(StoreGood(id = 501L, goodsType = 1, goldCoins = 300L, validPeriod = 7 * 86_400L)) }
        synchronized(state) { state.wallets.setBalance(ProfileModule.getSelfUid(), Wallets.COIN, coins) }
        assertTrue(runBlocking { WalletModule.queryBalance(Currency.Coin) } is Result2.Success)
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        return ViewModelProvider(host, StoreViewModelFactory())[StoreViewModel::class.java]
    }

    private fun buy(viewModel: StoreViewModel): Result2<Boolean> {
        var result: Result2<Boolean>? = null
        viewModel.buyGood(1, 501L, 300L).observeForever { result = it }
        waitFor("the buy's result") { result != null }
        return result!!
    }

    @Test
    fun buyingAFrameTakesItsCoinsAndTheBackpackListsIt() {
        val self = ProfileModule.getSelfUid()
        val viewModel = setUp(coins = 1_000L)

        val result = buy(viewModel)

        assertTrue("bought: $result", result is Result2.Success)
        assertEquals(700L, synchronized(app.server.state) { app.server.state.wallets.balance(self, Wallets.COIN) })
        // The backpack's in-use page, frames tab, lists the frame bought.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/backpack").route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(BackpackActivity::class.java, started).setup().visible().get()
        page.findViewById<ViewPager2>(com.lanlatix.weparty.backpack.R.id.pager).setCurrentItem(1, false)
        val frames = {
            fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>()
                .firstOrNull { it.index == 1 && it.type == BackpackItemsType.FRAMES.type && it.view != null }
                ?.view?.findViewById<RecyclerView>(com.lanlatix.weparty.backpack.R.id.recycler_view)
        }
        waitFor("the frame on the in-use page", { texts(frames()) }) { frames()?.adapter?.itemCount == 1 && frames()?.getChildAt(0) != null }
        assertTrue(texts(frames()!!.getChildAt(0)).toString(), texts(frames()!!.getChildAt(0)).contains("Use"))
    }

    @Test
    fun withoutEnoughCoinsTheBuyFailsAndNothingChangesHands() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        // The app knows of 100 coins: it refuses at once, asking nothing.
        val viewModel = setUp(coins = 100L)
        val refused = buy(viewModel)
        assertTrue("refused: $refused", refused is Result2.Failed && refused.error is CurrencyNotSufficientError)

        // The app last saw 1,000 coins but the user has spent them since: the server refuses.
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 1_000L) }
        assertTrue(runBlocking { WalletModule.queryBalance(Currency.Coin) } is Result2.Success)
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 100L) }
        val failed = buy(viewModel)
        assertTrue("failed: $failed", failed is Result2.Failed && failed.error is CurrencyNotSufficientError)

        assertEquals(100L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
        val b = BackpackApi.of(state)
        assertTrue(synchronized(b) { b.goodsOf(self, System.currentTimeMillis()).isEmpty() })
    }
}
