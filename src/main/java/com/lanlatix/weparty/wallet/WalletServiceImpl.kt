/*
 * Implements the wallet module service by forwarding each call to the wallet manager, the pay
 * manager, wallet preferences or a view model. It keeps no state of its own; balances, purchases
 * and the stored channel value live in those collaborators. init obtains the wallet manager early,
 * release clears it and reset resets it.
 */
package com.lanlatix.weparty.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.IWalletService
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.datasource.local.WalletLocalService
import com.lanlatix.weparty.wallet.manager.getWalletManager
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.lifecycle.host.LifecycleHost
import app.coin.model.ProductInfo
import app.wallet.purchase.PurchaseCoinNotifyItem
import app.common.base.Result2
import app.bonus.typed.TypedItem

internal class WalletServiceImpl : IWalletService {
    override fun init() {
        getWalletManager()
    }

    /**
     * Returns itself as the provider, so callers get this same instance.
     */
    override fun getService(): ServiceProvider<IWalletService>? {
        return this
    }

    /**
     * Saves the code as the last pay channel country preference, which getChannelName reads back.
     */
    override fun redeem(code: String) {
        WalletLocalService.lastPayChannelCountry = code
    }

    override fun getChannelName(): String {
        return WalletLocalService.lastPayChannelCountry
    }

    override fun release() {
        getWalletManager().clear()
    }

    override fun reset() {
        getWalletManager().reset()
    }

    /**
     * Reads the amount the wallet manager already holds, while queryBalance suspends to fetch it.
     */
    override fun getBalance(currency: Currency): Long {
        return getWalletManager().getCurrencyAmount(currency)
    }

    override suspend fun queryBalance(currency: Currency): Result2<Long> {
        return getWalletManager().fetchBalance(currency)
    }

    /**
     * Asks the pay manager to query and handle purchases that are not yet dealt with.
     */
    override fun refresh() {
        payManager.queryAndHandleUnDealPurchases()
    }

     override suspend fun queryOrderId(): Result2<String> {
         return payManager.queryLowestRechargeMoney()
     }

    override suspend fun pay(activity: Activity, productInfo: ProductInfo, orderInfo: String?): Result2<Any> {
        return payManager.buyProduct(activity, productInfo, orderInfo)
    }

     override fun createPayHandler(owner: ViewModelStoreOwner): LifecycleHost {
        // ViewModelProvider reuses the owner's existing WalletViewModel, or creates one through
        // the factory.
        return ViewModelProvider(owner, WalletViewModelFactory())[WalletViewModel::class.java]
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         payManager.onActivityResult(requestCode, resultCode, data)
     }

     override fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
         getWalletManager().showRechargeDialog(activity, fragmentManager)
     }
     override fun createFloatView(data: TypedItem): BaseFloatView {
         // The item must be a PurchaseCoinNotifyItem; any other type makes the cast throw
         // ClassCastException.
         return PurchaseCoinFloatView(data as PurchaseCoinNotifyItem)
     }

}
