/*
 * Singleton registered under the name "wallet" that implements IWalletService by forwarding every
 * call, with its arguments unchanged, to the service the BaseDynamicModule base returns from
 * getService(). It keeps no state of its own, so any call order the underlying service needs, for
 * example between init and release, applies unchanged to callers of this object; emptyService()
 * supplies an EmptyWalletService to the base.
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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.data.Currency

object WalletModule : BaseDynamicModule<IWalletService>(IWalletService::class), IWalletService {

    override fun getModuleName(): String {
        return "wallet"
    }

    override fun emptyService() = EmptyWalletService()

    /**
     * Calls getService() again on every forward rather than caching it, so whatever the base
     * returns at call time handles the request.
     */
    override fun init() {
        getService().init()
    }

    override fun release() {
        getService().release()
    }

    override fun reset() {
        getService().reset()
    }

    override fun getChannelName() = getService().getChannelName()

    /**
     * Suspend forwarders run the service's suspend function in the caller's coroutine, so
     * cancellation and dispatching follow the caller.
     */
    override suspend fun queryBalance(currency: Currency): Result2<Long> {
        return getService().queryBalance(currency)
    }

    override fun refresh() {
        getService().refresh()
    }

    override fun getBalance(currency: Currency): Long {
        return getService().getBalance(currency)
    }

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return getService().createFloatView(data)
    }

    override fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
        getService().showRechargeDialog(activity, fragmentManager)
    }

    override suspend fun queryOrderId(): Result2<String> {
        return getService().queryOrderId()
    }

    override suspend fun pay(
        activity: Activity,
        product: ProductInfo,
        orderId: String?
    ): Result2<Any> {
        return getService().pay(activity, product, orderId)
    }

    override fun createPayHandler(owner: ViewModelStoreOwner): LifecycleHost? {
        return getService().createPayHandler(owner)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getService().onActivityResult(requestCode, resultCode, data)
    }

    override fun redeem(code: String) {
       // Returning the Unit result is the same as just calling redeem.
       return getService().redeem(code)
    }
}
