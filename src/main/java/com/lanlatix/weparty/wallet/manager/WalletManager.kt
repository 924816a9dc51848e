/*
 * Keeps the signed-in user's currency balances and recharge state by combining PaymentApi HTTP
 * calls with server broadcasts. Balance pushes tagged CURRENCY_NOTIFY and every successful
 * getCurrency response both go through notifyCurrencyChanged, which caches values per Currency and
 * sends listeners one batched change. Purchase-coin notices arriving on MERCHANT_IM wait in a
 * queue and are shown one float view at a time. The removal callback of each view releases a flag
 * and pulls the next notice. Recharge package config decides whether showRechargeDialog opens a
 * dialog or routes to the wallet page, and the rebate config is fetched lazily and cached until
 * reset.
 */
package com.lanlatix.weparty.wallet.manager

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.channel.ChannelResolver
import app.coin.model.GetUserCurrencyRes
import app.coin.model.GoldDiamondConfigInfo
import app.coin.model.RechargeActRebateConfig
import app.coin.model.UserCoinConsumeRecordInfo
import app.coin.model.UserDiamondRecordInfo
import app.coin.model.UserPurchaseCoinNotify
import app.coin.model.PayerMaxOrderStatus
import app.coin.model.UserRechargeRecordInfo
import app.floatview.FloatViewFactory
import app.network.model.SocketResponse
import app.wallet.purchase.PurchaseCoinNotifyItem
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.AbsApiBroadcastReceiver
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.BooleanCallback
import com.lanlatix.frame.util.networkMonitor
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView
import currency.api.PaymentApi
import currency.CurrencyChangeListener as WalletListener
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also acts as the network monitor's BooleanCallback and as a listener for global config updates,
 * so it reacts both to the connection coming back and to recharge package changes.
 */
class WalletManager : BaseFrame<WalletListener>(), WalletService, BooleanCallback, GlobalConfigListener {

    // 充值优惠活动配置，null=尚未拉取到
    private var rechargeConfig: RechargeActRebateConfig? = null

    // 是否有充值套餐，决定充值入口
    private var hasRechargePackages = false

    /**
     * Lazy, so the PaymentApi service is only resolved on the first request that needs it.
     */
    private val walletHttpService = lazy { App.instance.networkService.getService(PaymentApi::class.java) }

    /**
     * Written only by notifyCurrencyChanged and read by getCurrencyAmount. A currency that was
     * never reported has no entry.
     */
    private val currencyBalances = ConcurrentHashMap<Currency, Long>()
    // 购金提醒队列和显示状态管理
    private val purchaseNoticeQueue = ConcurrentLinkedQueue<UserPurchaseCoinNotify>()
    /**
     * True while a purchase-coin float view is on screen, so only one notice is shown at a time.
     */
    private val noticeShowing = AtomicBoolean(false)
    private val floatViewFactory = lazy { FloatViewFactory }

    init {
        // Registers this object so that onResult runs when the network monitor reports its state.
        networkMonitor.addListener(this)
        // 广播监听器 - 货币变化、购金提醒
        App.instance.networkService.addListener(object : AbsApiBroadcastReceiver<GetUserCurrencyRes> {
            override fun getTag() = "CURRENCY_NOTIFY"
            // Null payloads are rejected here, so onReceive always gets a value.
            override fun isValid(data: GetUserCurrencyRes?) = data != null
            override fun onReceive(data: GetUserCurrencyRes) {
                notifyCurrencyChanged(data)
            }
        })
        
        App.instance.networkService.addListener(object : AbsApiBroadcastReceiver<UserPurchaseCoinNotify> {
            override fun getTag() = "MERCHANT_IM"
            override fun isValid(data: UserPurchaseCoinNotify?) = data != null
            override fun onReceive(data: UserPurchaseCoinNotify) {
                // 将新的提醒数据加入队列
                purchaseNoticeQueue.add(data)
                showPurchaseCoinNotice()
            }
        })
        // 监听充值礼包配置
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
        // Applies an already cached package list at once, so hasRechargePackages is correct before
        // the next config change arrives.
        globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)?.let { onConfigGet(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, it) }
    }

    /**
     * 处理下一个购金提醒
     */
    private fun showPurchaseCoinNotice() {
        // 如果当前有提醒在显示，直接返回
        if (!noticeShowing.compareAndSet(false, true)) {
            return
        }

        // 从队列头部取出下一个提醒数据
        val notify = purchaseNoticeQueue.poll()
        // With an empty queue the flag must be released here; otherwise it would stay true and
        // block every later notice.
        if (notify == null) {
            noticeShowing.set(false)
            return
        }

        launch(Dispatcher.uiDispatcher) {
            // 创建购金提醒悬浮窗，设置自移除回调，当提醒消失时处理下一个
            val floatView = (floatViewFactory.value.createFloatView(PurchaseCoinNotifyItem(notify)) as? PurchaseCoinFloatView)?.apply {
                // The flag is cleared before the recursive call, so that call's compareAndSet
                // succeeds and the next queued notice is shown.
                onSelfRemovedCallback = {
                    noticeShowing.set(false)
                    showPurchaseCoinNotice()
                }
            }
            if (floatView != null) {
                // 添加到窗口管理器显示
                WindowManagerProxy.getModeWindowManager().addView(floatView)
            }
        }
    }

    /**
     * Only balances are dropped here. reset also nulls rechargeConfig, so the next
     * getRechargeActRebateConfig call fetches it again.
     */
    override fun clear() {
        currencyBalances.clear()
    }

    override fun reset() {
        currencyBalances.clear()
        rechargeConfig = null
    }

    override val config: RechargeActRebateConfig?
        get() = rechargeConfig

    override suspend fun syncWallet() {
        getRechargeActRebateConfig()
    }

    suspend fun getRechargeActRebateConfig(): RechargeActRebateConfig? {
        // 已拉取则直接返回缓存，null 只表示本次未拿到配置
        rechargeConfig?.let { return it }
        // Only the first config string is parsed. A JSON error yields null instead of throwing.
        val rebateConfig = globalConfigManager.fetchConfigList(GlobalConfigType.GLOBAL_RECHARGE_ACT_REBATE)?.let { configs ->
            configs.firstOrNull()?.let { json ->
                json.froJsonErrorNull<RechargeActRebateConfig>()
            }
        }
        // A failed fetch leaves the cache null, so a later call tries the network again.
        rechargeConfig = rebateConfig ?: return null
        return rebateConfig
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            // An empty package list makes showRechargeDialog route to /wallet instead of opening
            // the package dialog.
            hasRechargePackages = config.isNotEmpty()
        }
    }

    override fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
        launch(Dispatcher.uiDispatcher) {
            if (hasRechargePackages) {
                // If the router returns no dialog, nothing is shown and there is no fallback to
                // the wallet page.
                val dialog = Router.getService("/operation/recharge_package") as BaseDialogFragment?
                dialog?.arguments = Bundle().apply {
                    putInt("extra_source", 5)
                }
                dialog?.show(fragmentManager)
            } else {
                Router.createRequest(activity, "/wallet").route()
            }
        }
    }

    override suspend fun fetchBalance(currency: Currency): Result2<Long> {
        val result = getCurrency(currency.value.toString())
        return when (result) {
            is Result2.Success -> {
                val data = result.data
                val receipts = data.currencyInfo
                // Only one currency type is requested, so entry 0 is that currency. An empty list
                // reports 0, not a failure.
                val balance = if (receipts.isNotEmpty()) receipts[0].currencyValue else 0L
                Result2.Success(balance)
            }
            is Result2.Failed -> result
        }
    }

    override suspend fun fetchBalanceRecords(page: Long): Result2<SocketResponse<List<GoldDiamondConfigInfo>>> {
        // The current time in milliseconds is sent as the first argument together with the page
        // number.
        return walletHttpService.value.getDiamondTransferGoldConfig(System.currentTimeMillis(), page)
    }

    override suspend fun checkEligibility(): Result2<GetUserCurrencyRes> {
        // Both currency values are joined with a comma into one request. The call also refreshes
        // the cache and notifies listeners.
        val param = Currency.Coin.value.toString() + "," + Currency.Diamond.value.toString()
        return getCurrency(param)
    }

    override suspend fun fetchOrderStatus(channelNo: String): Result2<PayerMaxOrderStatus> {
        val result = walletHttpService.value.queryOrder(channelNo)
        return if (result is Result2.Success) {
            // Any non-success result is replaced by a new DownloadError, so the original failure
            // detail is not passed on.
            Result2.Success(result.data.data!!)
        } else {
            Result2.Failed(DownloadError())
        }
    }

    override suspend fun fetchPaymentMethods(): Result2<SocketResponse<List<UserDiamondRecordInfo>>> {
        return walletHttpService.value.getDiamondRecords()
    }

    override suspend fun requestPayment(versionCode: Int, countryIso: String): Result2<Boolean> {
        val result = walletHttpService.value.getPayType(versionCode, countryIso, ChannelResolver.resolveChannel())
        return if (result is Result2.Success) {
            // Reports true only when the returned payment type list is non-empty. Null data counts
            // as false.
            val active = result.data.data?.isNotEmpty() ?: false
            Result2.Success(active)
        } else {
            Result2.Failed(DownloadError())
        }
    }

    override suspend fun fetchRechargeHistory(): Result2<SocketResponse<List<UserRechargeRecordInfo>>> {
        return walletHttpService.value.getRechargeRecords()
    }

    override suspend fun fetchRechargeProducts(): Result2<SocketResponse<List<UserCoinConsumeRecordInfo>>> {
        return walletHttpService.value.getCoinConsumeRecords()
    }

    override suspend fun deductCoins(amount: Long): Result2<SocketResponse<Any>> {
        return walletHttpService.value.exchangeCurrency(amount)
    }

    override fun refresh() {
        // Fire-and-forget: the result is discarded, and the effect arrives through
        // notifyCurrencyChanged inside getCurrency.
        launch { checkEligibility() }
    }

    private fun notifyCurrencyChanged(data: GetUserCurrencyRes) {
        // Pushes for other users are ignored, so the cache only ever holds the signed-in user's
        // balances.
        if (data.uid != ProfileModule.getSelfUid()) return

        val changed = HashMap<Currency, Long>()
        data.currencyInfo.forEach { info ->
            val currency = Currency.fromValue(info.currencyType)
            if (currency != null) {
                currencyBalances[currency] = info.currencyValue
                changed[currency] = info.currencyValue
            }
        }
        // 批量通知
        if (changed.isNotEmpty()) {
            dispatch { it.onCurrencyChanged(changed) }
        }
    }

    override fun onResult(success: Boolean) {
        if (success) {
            refresh()
            // Once the connection succeeds, balances are refreshed and the recharge package config
            // is observed again.
            launch { globalConfigManager.observeConfig(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, true) }
        }
    }

    private suspend fun getCurrency(currencyTypes: String): Result2<GetUserCurrencyRes> {
        val response = walletHttpService.value.getCurrency(currencyTypes, 0)
        return when (response) {
            is Result2.Success -> {
                val data = response.data.data!!
                // Every successful fetch also updates the cache and listeners, so callers such as
                // checkEligibility refresh the UI as a side effect.
                notifyCurrencyChanged(data)
                Result2.Success(data)
            }
            is Result2.Failed -> response
        }
    }

    override fun getCurrencyAmount(currency: Currency): Long {
        // Returns 0 for a currency never reported, which looks the same as a real zero balance.
        return currencyBalances[currency] ?: 0L
    }

}
