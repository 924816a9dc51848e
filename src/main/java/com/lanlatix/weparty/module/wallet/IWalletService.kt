/*
 * Contract for the wallet feature: lifecycle (init, release, reset), balance reads where
 * queryBalance fetches from the backend and getBalance reads the local copy that refresh updates,
 * plus recharge UI, ordering and payment. Suspend methods report outcomes through Result2 instead
 * of throwing.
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
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.data.Currency

interface IWalletService : ServiceProvider<IWalletService> {

    /**
     * 初始化管理者
     */
    fun init()

    /**
     * 释放管理者
     */
    fun release()

    /**
     * 重置
     */
    fun reset()

    /**
     * 获取支付渠道的名称
     */
    fun getChannelName(): String

    /**
     * 查询后台余额
     */
    suspend fun queryBalance(currency: Currency): Result2<Long>

    /**
     * 刷新本地余额
     */
    fun refresh()

    /**
     * 获取余额
     */
    fun getBalance(currency: Currency): Long

    /**
     * 创建悬浮窗视图
     */
    fun createFloatView(data: TypedItem): BaseFloatView?

    /**
     * 充值弹窗
     */
    fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager)

    /**
     * 申请订单id
     */
    suspend fun queryOrderId(): Result2<String>

    /**
     * orderId is nullable, so a payment can be started without an id obtained from queryOrderId.
     */
    suspend fun pay(activity: Activity, product: ProductInfo, orderId: String?): Result2<Any>

    /**
     * Takes a ViewModelStoreOwner and may return null, which EmptyWalletService always does.
     */
    fun createPayHandler(owner: ViewModelStoreOwner): LifecycleHost?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun redeem(code: String)
}
