/*
 * Declares the wallet contract: listener registration inherited from FrameListenerRegistry,
 * suspend server calls returning Result2 (most wrapping an ApiPayload list), and balances and a
 * recharge rebate config that are held and read without suspending. refresh and reset update or
 * drop that held state.
 */
package com.lanlatix.weparty.wallet.manager

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.coin.model.GoldDiamondConfigInfo
import app.coin.model.PayerMaxOrderStatus
import app.coin.model.RechargeActRebateConfig
import app.coin.model.UserCoinConsumeRecordInfo
import app.coin.model.UserDiamondRecordInfo
import app.coin.model.UserRechargeRecordInfo
import app.common.base.Result2
import app.network.model.SocketResponse as ApiPayload
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.wallet.data.Currency
import currency.CurrencyChangeListener as WalletListener

/**
 * 钱包服务提供者：
 * 1.提供设置订阅回调接口
 * 2.提供获取钱包余额接口
 */
interface WalletService : FrameListenerRegistry<WalletListener> {

    /**
     * 获取余额
     */
    suspend fun fetchBalance(currency: Currency): Result2<Long>

    /**
     * Result2<*> gives callers no typed payload, so only success or failure can be relied on.
     */
    suspend fun checkEligibility(): Result2<*>
    /**
     * Null when no recharge activity config is held, for example right after reset.
     */
    val config: RechargeActRebateConfig?
    fun getCurrencyAmount(currency: Currency): Long
    /**
     * Neither suspends nor returns a value, so callers cannot wait for its outcome, and held
     * values read right after may be old.
     */
    fun refresh()
    /**
     * Forgets the held balances and the recharge activity config (a new session starts).
     */
    fun reset()
    fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager)

    // 获取充值商品列表
    suspend fun fetchRechargeProducts(): Result2<ApiPayload<List<UserCoinConsumeRecordInfo>>>

    // 获取支付方式
    suspend fun fetchPaymentMethods(): Result2<ApiPayload<List<UserDiamondRecordInfo>>>

    // 请求支付
    suspend fun requestPayment(versionCode: Int, countryIso: String): Result2<Boolean>

    // 获取订单状态
    suspend fun fetchOrderStatus(rechargeId: String): Result2<PayerMaxOrderStatus>

    // 查询充值记录
    suspend fun fetchRechargeHistory(): Result2<ApiPayload<List<UserRechargeRecordInfo>>>

    // 查询消费记录
    suspend fun fetchBalanceRecords(type: Long): Result2<ApiPayload<List<GoldDiamondConfigInfo>>>

    // 消耗金币
    suspend fun deductCoins(coins: Long): Result2<ApiPayload<Any>>

    // 同步钱包
    suspend fun syncWallet()
}
