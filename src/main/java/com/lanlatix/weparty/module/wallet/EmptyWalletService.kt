/*
 * Inert IWalletService: lifecycle, refresh, dialog, activity-result and redeem calls do nothing,
 * the suspend queries and pay fail with AABModuleNotInitError wrapped in Result2.Failed, and
 * lookups return empty values (blank channel name, zero balance, null views and handlers). Callers
 * therefore see a failure or an empty value rather than an exception.
 */
package com.lanlatix.weparty.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.bonus.typed.TypedItem
import app.coin.model.ProductInfo
import app.common.base.Result2
import app.lifecycle.host.LifecycleHost
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.data.Currency

class EmptyWalletService : IWalletService {

    override fun getService(): ServiceProvider<IWalletService>? =
        null

    override fun init() {
        // do nothing
    }

    override fun release() {
        // do nothing
    }

    override fun reset() {
        // do nothing
    }

    override fun getChannelName(): String {
        // Blank rather than null, so a caller passing it to PayChannel.fromValue gets null,
        // because the only channel code is "default".
        return ""
    }

    override suspend fun queryBalance(currency: Currency): Result2<Long> {
        return Result2.Failed(AABModuleNotInitError())
    }

    override fun getBalance(currency: Currency): Long {
        // Zero for every currency, which looks the same as a real empty balance; queryBalance
        // instead reports the failure.
        return 0L
    }

    override fun refresh() {
        // do nothing
    }

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return null
    }

    override fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
        // do nothing
    }

    override suspend fun queryOrderId(): Result2<String> {
        return Result2.Failed(AABModuleNotInitError())
    }

    override suspend fun pay(activity: Activity, product: ProductInfo, orderId: String?): Result2<Any> {
        return Result2.Failed(AABModuleNotInitError())
    }

    override fun createPayHandler(owner: ViewModelStoreOwner): LifecycleHost? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // do nothing
    }

    override fun redeem(code: String) {
        // do nothing
    }
}
