/*
 * Backs the wallet screens by exposing balances, recharge products, exchange results and record
 * lists as LiveData. Each value is filled by a coroutine that calls walletManager, payManager or
 * the gift and profile modules and wraps the outcome in a Result. The balance fetches never write
 * their own results: coin and diamond values reach coinCount and diamondCount only through
 * onCurrencyChanged, while this instance is registered with walletManager. One-shot actions such
 * as setting up a channel, buying or querying an order return a new SingleEventLiveData on each
 * call, which the caller must observe. Purchases also refresh the wallet, show toasts and report a
 * pay statistics event.
 */
package com.lanlatix.weparty.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import coin.CoinCountProvider
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.NoAllowDiamondExchangeTime
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.manager.walletManager
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import currency.CurrencyChangeListener
import device.DeviceInfoProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import applog.Logger
import app.common.base.DownloadError as LoadError
import app.common.base.Result2 as Result
import app.coin.model.GoldDiamondConfigInfo
import app.lifecycle.host.LifecycleHost
import app.coin.model.PayerMaxOrderStatus
import app.coin.model.ProductInfo
import app.coin.model.UserDiamondRecordInfo
import app.coin.model.UserCoinConsumeRecordInfo
import app.coin.model.UserRechargeRecordInfo
import toast.ToastUtils
import java.lang.ref.WeakReference

class WalletViewModel : BaseViewModel(), CoinCountProvider, CurrencyChangeListener, LifecycleHost {

    val currencyList = MutableLiveData<Result<List<Currency>>>()

    /**
     * Written only by onCurrencyChanged; getMyCoinCount starts a fetch but never writes here
     * directly.
     */
    override val coinCount = MutableLiveData<Result<Long>>()

    /**
     * Like coinCount, filled only by onCurrencyChanged after getMyDiamondCount triggers the fetch.
     */
    val diamondCount = MutableLiveData<Result<Long>>()

    val rechargeList = MutableLiveData<Result<List<ProductInfo>>>()

    val thirdPayOpen = MutableLiveData<Result<Boolean>>()

    val exchangeResult = MutableLiveData<Result<Boolean>>()

    val transferGoldConfig = MutableLiveData<Result<List<GoldDiamondConfigInfo>>>()

    /**
     * Each entry pairs a record with the sender's profile and the gift icon URL; either is null
     * when the id was not positive or its lookup failed or found nothing.
     */
    val diamondRecordList = MutableLiveData<Result<List<Triple<UserDiamondRecordInfo, UserInfo?, String?>>>>()

    val rechargeRecordList = MutableLiveData<Result<List<UserRechargeRecordInfo>>>()

    val coinConsumeRecordList = MutableLiveData<Result<List<UserCoinConsumeRecordInfo>>>()

    val rechargeActState = MutableLiveData<Boolean>()

    init {
        // Registered here and removed in onCleared, so walletManager calls onCurrencyChanged only
        // while this view model is alive; without the registration the balance LiveData would
        // never change.
        walletManager.addListener(this)
    }

    /**
     * As a pay handler (WalletModule.createPayHandler), the live value is the coin balance.
     */
    override val lifecycle: MutableLiveData<Result<Long>>
        get() = coinCount

    /**
     * Loads the balances again (the pages call it on resume, the gift panel after it starts
     * observing the balance); the new values arrive through onCurrencyChanged.
     */
    override fun dispose() {
        getMyCoinCount()
        getMyDiamondCount()
    }

    fun getMyCurrencyList() {
        viewModelScope.launch {
            bindLiveValue(currencyList, walletManager.checkEligibility())
        }
    }

    fun checkThirdPayOpen() {
        viewModelScope.launch {
            // A profile country that is null or empty falls back to the device country, e.g.
            // profile country "" sends the device's ISO code instead.
            val country = ProfileModule.getSelfInfo()?.country?.takeIf { it.isNotEmpty() }
                ?: DeviceInfoProvider.getCountry()
            bindLiveValue(thirdPayOpen, walletManager.requestPayment(versionCode = AppVersionHolder.versionCode, countryIso = country))
        }
    }

    fun getRechargeRecordList() {
        viewModelScope.launch {
            // Any non-Success outcome becomes a plain LoadError, so the server's error detail is
            // not passed on; a Success whose inner data is null throws NullPointerException at the
            // !!.
            val result = walletManager.fetchRechargeHistory()
            if (result is Result.Success) {
                setLiveValue(rechargeRecordList, Result.Success(result.data.data!!), true)
            } else {
                setLiveValue(rechargeRecordList, Result.Failed(LoadError()), true)
            }
        }
    }

    fun getDiamondTransferGoldConfig(versionCode: Long) {
        viewModelScope.launch {
            // Same mapping as getRechargeRecordList: payload on Success, a generic LoadError
            // otherwise.
            val result = walletManager.fetchBalanceRecords(versionCode)
            if (result is Result.Success) {
                setLiveValue(transferGoldConfig, Result.Success(result.data.data!!), true)
            } else {
                setLiveValue(transferGoldConfig, Result.Failed(LoadError()), true)
            }
        }
    }

    fun getCoinConsumeRecordList() {
        viewModelScope.launch {
            // Same Success/LoadError mapping, published to coinConsumeRecordList.
            val result = walletManager.fetchRechargeProducts()
            if (result is Result.Success) {
                setLiveValue(coinConsumeRecordList, Result.Success(result.data.data!!), true)
            } else {
                setLiveValue(coinConsumeRecordList, Result.Failed(LoadError()), true)
            }
        }
    }

    fun setupPayChannel(channel: PayChannel): SingleEventLiveData<Result<Any>> {
        // A fresh LiveData per call, returned before the coroutine finishes; observers of an
        // earlier call's result never see this one.
        val res = SingleEventLiveData<Result<Any>>()
        viewModelScope.launch { bindLiveValue(res, payManager.queryProducts(channel)) }
        return res
    }

    override fun getMyCoinCount() {
        viewModelScope.launch {
            // The return value is ignored; the new balance arrives via onCurrencyChanged.
            walletManager.fetchBalance(Currency.Coin)
        }
    }

    override fun onCleared() {
        super.onCleared()
        walletManager.removeListener(this)
    }

    fun getRechargeList(channel: PayChannel) {
        viewModelScope.launch {
            bindLiveValue(rechargeList, payManager.getRechargeList(channel))
        }
    }

    fun exchange(id: Long) {
        viewModelScope.launch {
            val result = walletManager.deductCoins(id)
            // Only Success and Failed publish; any other Result state leaves exchangeResult
            // untouched.
            when (result) {
                is Result.Success -> setLiveValue(exchangeResult, Result.Success(true), true)
                is Result.Failed -> {
                    val error = result.error
                    // Only this server code is turned into the NoAllowDiamondExchangeTime subtype
                    // so the page can tell it apart; every other error is passed through
                    // unchanged.
                    val loadError: LoadError = if (error.serverCode == ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code) {
                        NoAllowDiamondExchangeTime()
                    } else {
                        error
                    }
                    setLiveValue(exchangeResult, Result.Failed(loadError), true)
                }
                else -> {}
            }
        }
    }

    fun getDiamondRecordList() {
        viewModelScope.launch {
            val result = walletManager.fetchPaymentMethods()
            if (result is Result.Success) {
                // Sets remove duplicates so each gift and sender is fetched once, e.g. records
                // (gift 5, sender 9) and (gift 0, sender 9) give giftIds {5} and senders {9}.
                val giftIds = mutableSetOf<Long>()
                val senders = mutableSetOf<Long>()
                result.data.data?.forEach {
                    if (it.giftId > 0) {
                        giftIds.add(it.giftId.toLong())
                    }
                    if (it.sender > 0) {
                        senders.add(it.sender)
                    }
                }

                val giftMap = HashMap<Long, GiftInfo>()
                val userMap = HashMap<Long, UserInfo>()
                // Lookups are skipped when there is nothing to ask for, and a failed lookup only
                // leaves its map empty, so the records are still published.
                if (giftIds.isNotEmpty()) {
                    val giftResult = GiftModule.fetchGiftsByIds(giftIds)
                    if (giftResult is Result.Success) {
                        giftResult.data.forEach {
                            giftMap[it.id] = it
                        }
                    }
                }
                if (senders.isNotEmpty()) {
                    val userInfoResult = ProfileModule.fetchUserInfoMap(
                        uids = senders,
                        fromCache = false,
                        required = setOf(UserAttr.Basic)
                    )
                    if (userInfoResult is Result.Success) {
                        userMap.putAll(userInfoResult.data)
                    }
                }

                val resultList = mutableListOf<Triple<UserDiamondRecordInfo, UserInfo?, String?>>()
                // The second pass keeps the server's order; in the example above the second record
                // gets the sender 9 profile but a null icon, since giftMap has no key 0. A null
                // record list yields an empty Success.
                result.data.data?.forEach {
                    val user = userMap[it.sender]
                    val gift = giftMap[it.giftId.toLong()]
                    resultList.add(Triple(it, user, gift?.iconUrl))
                }
                setLiveValue(diamondRecordList, Result.Success(resultList), true)
            } else {
                setLiveValue(diamondRecordList, Result.Failed(LoadError()), true)
            }
        }
    }

    fun getMyDiamondCount() {
        viewModelScope.launch {
            walletManager.fetchBalance(Currency.Diamond)
        }
    }

    fun buyProduct(activity: Activity, productInfo: ProductInfo): SingleEventLiveData<Result<Any>> {
        val res = SingleEventLiveData<Result<Any>>()
        val weak = WeakReference(activity)
        // Launched on its own UI-dispatcher scope rather than viewModelScope, so clearing the view
        // model does not cancel a purchase in flight; the activity is held only weakly, and if it
        // is already gone nothing runs and res never gets a value.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val act = weak.get() ?: return@launch
            val result = payManager.buyProduct(act, productInfo, null)
            if (result is Result.Success) {
                // The refreshed balances come back through onCurrencyChanged.
                walletManager.refresh()
                ToastUtils.show(R.string.wallet_buy_success, 0)
                // An unknown channel value gives null, and the recharge list is then not reloaded.
                PayChannel.fromValue(productInfo.channel)?.let {
                    getRechargeList(it)
                }
                PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.value = PayStatEvent.Btn.RECHARGE
                    type.value = PayStatMapper.typeFromChannelValue(productInfo.channel)
                    amount.value = productInfo.coin
                    currency.value = productInfo.priceCurrencyCode
                    this.result.value = CommonEventValue.Result.SUCCESS
                }.report()
                // Published only after the toast and statistics, so observers react last.
                bindLiveValue(res, result)
            } else if (result is Result.Failed) {
                // The same code chooses the toast and is sent with the failure event.
                val code = result.error.serverCode
                Logger.error("tag_wallet", "onBuyFailed, resCode${code}", null)
                // Server codes: 1007 cancelled by user, 1008 verification failed, 1012 payment pending
                when (code) {
                    1008 -> ToastUtils.show(R.string.wallet_verify_fail, 1)
                    1007 -> ToastUtils.show(R.string.wallet_user_cancel, 0)
                    1012 -> ToastUtils.show(R.string.wallet_pending_tip, 1)
                    else -> {
                        ToastUtils.show(R.string.wallet_buy_fail, 0)
                    }
                }
                PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.value = PayStatEvent.Btn.RECHARGE
                    type.value = PayStatMapper.typeFromChannelValue(productInfo.channel)
                    amount.value = productInfo.coin
                    currency.value = productInfo.priceCurrencyCode
                    this.result.value = CommonEventValue.Result.FAILED
                    this.code.value = code
                }.report()
                bindLiveValue(res, result)
            }
        }
        // Returned empty; it gets a value only when the purchase ends in Success or Failed.
        return res
    }

    fun queryPayerMaxOrder(orderId: String): SingleEventLiveData<Result<PayerMaxOrderStatus>> {
        val res = SingleEventLiveData<Result<PayerMaxOrderStatus>>()
        viewModelScope.launch {
            bindLiveValue(res, walletManager.fetchOrderStatus(orderId))
        }
        return res
    }

    override fun onCurrencyChanged(changed: Map<Currency, Long>) {
        // Only Coin and Diamond are mapped to LiveData; other currencies in the map are ignored.
        changed.forEach {
            when (it.key) {
                Currency.Coin -> setLiveValue(coinCount, Result.Success(it.value), true)
                Currency.Diamond -> setLiveValue(diamondCount, Result.Success(it.value), true)
                else -> {}
            }
        }
    }

    fun getConfigRechargeActUrl() {
        viewModelScope.launch {
            // The outcome of syncWallet is not read here.
            walletManager.syncWallet()
        }
    }

}
