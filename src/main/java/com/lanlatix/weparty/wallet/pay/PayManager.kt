/*
 * Runs in-app purchases through one Google billing wrapper and the payment server: it loads the
 * recharge products, prices them from the store's SKU details, creates server orders, launches the
 * purchase flow, verifies each purchase with the server and then consumes it. buyProduct drives
 * the interactive path with source 0. Purchases found later, through queryAndHandleUnDealPurchases
 * or the billing's pending-purchase callback, go through handleUnDealPurchases with source 1 and
 * reuse the same verify-and-consume step in onPurchasedResult. getRechargeList caches the priced
 * product list in productInfos, and each stage reports a PayStatEvent with its result and error
 * code.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import currency.api.PaymentApi
import applog.Logger.Companion.logResult
import applog.Logger.Companion.logResult as logResultDetail
import app.billing.google.PurchaseResult
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.PayChannelUnKnowError
import com.lanlatix.weparty.module.wallet.data.PayError
import com.lanlatix.weparty.module.wallet.data.ProductConfigChannel
import com.lanlatix.weparty.module.wallet.data.ProductType
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.wallet.manager.walletManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.model.SocketResponse
import app.coin.model.CreateOrderReq
import app.coin.model.CreateOrderRes
import app.coin.model.GetRechargeListReq
import app.coin.model.GetRechargeListRes
import app.coin.model.ProductInfo
import app.coin.model.PurchaseRecord
import app.billing.google.GoogleSkuInfo as SkuDetail
import app.coin.model.VerifyOrderReq
import app.common.base.Result2
import java.util.Collections
import java.util.Locale

/**
 * Log tag passed to every logResult call in this file.
 */
private const val TAG = "tag_pay"

class PayManager : PayProvider, PayListener {
    /**
     * Cached display text for the cheapest coin product; once queryLowestRechargeMoney sets it,
     * every later call returns it without any network or billing work, because nothing in this
     * class clears it.
     */
    private var lowestRechargeText: String? = null
    /**
     * Products that the server listed and the store priced, in server order; only getRechargeList
     * replaces it, and a failed SKU query leaves the previous value in place.
     */
    private var productInfos: List<ProductInfo>? = null

    /**
     * Created on first use by getBilling, onActivityResult or onPayFinished; registering this
     * manager as listener at creation is what routes pending-purchase callbacks to
     * onPendingPurchaseResult.
     */
    private val googleBilling: Lazy<GoogleBilling> = lazy {
        GoogleBilling().apply {
            addListener(this@PayManager)
        }
    }
    /**
     * The payment API service is resolved lazily from the app's network service and reused for
     * verify, create and product-config calls.
     */
    private val walletHttpService: Lazy<PaymentApi> = lazy { App.instance.networkService.getService(PaymentApi::class.java) }

    /** 已上报订单 ID 集合 */
    internal val reportedOrderIdSet by lazy {
        // The synchronized wrapper guards single add and contains calls made from different
        // threads, but iterating over the set still needs an explicit lock on it.
        Collections.synchronizedSet(mutableSetOf<String>())
    }

    /**
     * 处理未处理的订单
     */
    private suspend fun handleUnDealPurchases(channel: PayChannel, unDealPurchaseList: List<PurchaseRecord>) {
        // Checks are ordered: a purchase tagged for another account is skipped, an unverified one
        // is left alone, a refundable one is only consumed, and only what remains is matched to a
        // product and verified with the server.
        unDealPurchaseList.forEach { unDealPurchase ->
            if (!unDealPurchase.currencyCode.isNullOrEmpty()
                && unDealPurchase.currencyCode != AccountModule.uid.toString()) {
                return@forEach
            }
            if (!unDealPurchase.isVerified) {
                return@forEach
            }
            // Refundable purchases are consumed without any server verification or order, so the
            // wallet is not refreshed for them.
            if (unDealPurchase.isRefundable) {
                val result = getBilling(channel).consumeRetry(unDealPurchase.purchaseToken)
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                    type.setValue(PayStatMapper.typeFromChannel(channel))
                    transactionId.setValue(unDealPurchase.productId)
                    externalOrderId.setValue(unDealPurchase.orderId)
                    this.result.setValue(if (result is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                    this.code.setValue((result as? Result2.Failed)?.error?.serverCode)
                    source.setValue(1)
                }.report()
                return@forEach
            }

            var productInfo: ProductInfo? = null
            // With no cached list, getRechargeList is fetched first because it refills
            // productInfos as a side effect; the lookup after it reads that refreshed field, not
            // the returned value.
            if (productInfos.isNullOrEmpty()) {
                val res = getRechargeList(channel)
                if (res !is Result2.Success) {
                    return@forEach
                }
                // Products are matched by skuId against the purchase's channel field, so a
                // purchase whose SKU the store did not price in the last list is skipped.
                productInfo = productInfos?.find { it.skuId == unDealPurchase.channel }
            } else {
                productInfo = productInfos?.find { it.skuId == unDealPurchase.channel }
            }
            productInfo ?: return@forEach
            val productId = unDealPurchase.productId
            // Without a productId on the purchase, a fresh server order is created and verified
            // through the older request form (newGoogleApi false); otherwise the productId itself
            // serves as the order id with the newer form.
            if (productId.isNullOrEmpty()) {
                val orderIdRes = createOrder(productInfo)
                if (orderIdRes is Result2.Success) {
                    onPurchasedResult(productInfo, unDealPurchase, orderIdRes.data as String, 1, false)
                }
            } else {
                onPurchasedResult(productInfo, unDealPurchase, productId, 1, true)
            }
        }
    }

    /**
     * 处理支付成功回调
     */
    private suspend fun onPurchasedResult(
        productInfo: ProductInfo, purchase: PurchaseRecord, orderId: String, source: Int, newGoogleApi: Boolean
    ): Result2<Any> {
        // A channel value that PayChannel cannot map fails before any server call or report.
        val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failed(PayChannelUnKnowError())
        var verifyFail = true
        // An empty orderId falls back to the purchase's productId, and to "" if that is null; this
        // id is only used for reporting and the confirm task.
        val finalOrderId = if (orderId.isEmpty()) {
            purchase.productId ?: ""
        } else {
            orderId
        }
        val verifyReport = PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).apply {
            type.setValue(PayStatMapper.typeFromChannelValue(productInfo.channel))
            this.source.setValue(source)
            transactionId.setValue(finalOrderId)
            externalOrderId.setValue(purchase.orderId)
            recordId.setValue(purchase.orderId)
        }
        // Up to three verify attempts; each failed attempt reports the same event as FAILED, so
        // one purchase can emit up to three failures followed by a SUCCESS if a later attempt
        // works.
        for (index in 1..3) {
            val verifyResult = walletHttpService.value.verifyOrder(
                if (newGoogleApi) {
                    VerifyOrderReq(
                        packageName = AppManager.getContext().packageName,
                        channel = purchase.channel,
                        purchaseToken = purchase.purchaseToken,
                        skuId = productInfo.channel,
                        newGoogleApi = true,
                    )
                } else {
                    VerifyOrderReq(
                        thirdPartyOrderId = purchase.orderId,
                        innerOrderId = orderId,
                        packageName = AppManager.getContext().packageName,
                        channel = purchase.channel,
                        purchaseToken = purchase.purchaseToken,
                        skuId = productInfo.channel,
                        newGoogleApi = false,
                    )
                }
            ).also {
                logResultDetail(TAG, "verifyOrder", it)
            }.apply {
                if (this !is Result2.Success<*>) {
                    verifyReport.result.setValue(CommonEventValue.Result.FAILED)
                    verifyReport.code.setValue((this as? Result2.Failed)?.error?.serverCode)
                    verifyReport.report()
                }
            }
            if (verifyResult is Result2.Success<*>) {
                verifyFail = false
                break
            }
        }
        // The confirm task is queued on the thread pool only after verification succeeds, and it
        // runs independently of the consume that follows.
        if (!verifyFail) {
            verifyReport.result.setValue(CommonEventValue.Result.SUCCESS)
            verifyReport.report()
            Dispatcher.threadPoolExecutor.submit(
                OrderConfirmTask(
                    payManager = this@PayManager,
                    productInfo = productInfo,
                    innerOrderId = finalOrderId,
                    externalOrderId = purchase.orderId
                )
            )
        } else {
            // After three failed verifies the purchase is neither consumed nor confirmed, so it
            // can show up again in a later undelivered-purchase query.
            return Result2.Failed(PayError(1008))
        }

        // A failed consume is only reported; the method still returns Success once verification
        // has passed.
        val consumeResult = getBilling(channel).consumeRetry(purchase.purchaseToken)
        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
            type.setValue(PayStatMapper.typeFromChannelValue(productInfo.channel))
            transactionId.setValue(finalOrderId)
            externalOrderId.setValue(purchase.orderId)
            this.source.setValue(source)
            this.result.setValue(if (consumeResult is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            this.code.setValue((consumeResult as? Result2.Failed)?.error?.serverCode)
        }.report()
        // Only the background path (source 1) refreshes the wallet here; buyProduct callers
        // receive the result directly.
        if (source == 1) {
            walletManager.refresh()
        }
        return Result2.Success(Any())
    }

    /**
     * 获取商品详情
     */
    private suspend fun querySku(productInfo: ProductInfo): Result2<SkuDetail> {
        val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failed(PayChannelUnKnowError())
        // The SKU query is made for this single product, and only the first detail returned is
        // used; an empty list becomes PayError(1009).
        return when (val skuDetailsResp = SkuDetailsLambda(getBilling(channel), listOf(productInfo.skuId))()) {
            is Result2.Failed -> skuDetailsResp
            is Result2.Success<List<SkuDetail>> -> {
                val detail = skuDetailsResp.data.getOrNull(0)
                if (detail != null) {
                    Result2.Success(detail)
                } else {
                    Result2.Failed(PayError(1009))
                }
            }
        }
    }

    /**
     * 创建订单
     */
    private suspend fun createOrder(productInfo: ProductInfo): Result2<String> {
        val getOrderReport = PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
            type.setValue(PayStatMapper.typeFromChannelValue(productInfo.channel))
            this.source.setValue(0)
        }
        // The server receives the price in major units: 199 cents gives 1.99f, formatted as "1.99"
        // and parsed back to 1.99f. Locale.ENGLISH keeps the dot separator so toFloatOrNull can
        // parse it; a comma-decimal locale would yield null.
        when (val getOrderRes = walletHttpService.value.createOrder(
            CreateOrderReq(
                productInfo.productId.toString(),
                productInfo.productType,
                productInfo.channel,
                productInfo.priceCurrencyCode,
                "%.2f".format(
                    Locale.ENGLISH,
                    productInfo.priceAmountCents.toFloat() / 100
                ).toFloatOrNull()
            )
        ).also { logResult(TAG, "createOrder", it) }) {
            is Result2.Failed -> {
                getOrderReport.result.setValue(CommonEventValue.Result.FAILED)
                val code = (getOrderRes as? Result2.Failed)?.error?.serverCode
                getOrderReport.code.setValue(code)
                getOrderReport.report()
                // A transport or server failure is reported with the server's code but returned as
                // PayError(1004), so callers see one code for every create failure.
                return Result2.Failed(PayError(1004))
            }
            is Result2.Success -> {
                val orderId = getOrderRes.data.data?.orderId
                // A successful response with no order id, or an empty one, counts as a failure
                // with code 1005 in both the report and the result.
                if (orderId.isNullOrEmpty()) {
                    getOrderReport.result.setValue(CommonEventValue.Result.FAILED)
                    getOrderReport.code.setValue(1005)
                    getOrderReport.report()
                    return Result2.Failed(PayError(1005))
                } else {
                    getOrderReport.result.setValue(CommonEventValue.Result.SUCCESS)
                    getOrderReport.transactionId.setValue(orderId)
                    getOrderReport.report()
                    return Result2.Success(orderId)
                }
            }
        }
    }

    private fun getBilling(channel: PayChannel): GoogleBilling {
        // The when has no else branch, so it compiles only while Google is the sole PayChannel
        // case; a new channel needs its own billing branch here.
        return when (channel) {
            PayChannel.Google -> googleBilling.value
        }
    }

    override suspend fun buyProduct(activity: Activity, productInfo: ProductInfo, initOrderId: String?): Result2<Any> {
        val skuDetailsRes = querySku(productInfo) // 查询商品
        when (skuDetailsRes) {
            is Result2.Failed -> return skuDetailsRes
            is Result2.Success<SkuDetail> -> {
                val skuDetails = skuDetailsRes.data
                // Prices are filled from the store only when no currency is set yet, for example
                // 1,990,000 micros / 10000 = 199 cents; products priced earlier by getRechargeList
                // keep their values.
                if (productInfo.priceCurrencyCode == null) {
                    productInfo.priceAmountCents = skuDetails.priceAmountMicros / 10000
                    productInfo.priceCurrencyCode = skuDetails.priceCurrencyCode
                }
                // 创建订单
                val orderId = if (initOrderId.isNullOrEmpty()) {
                    val res = createOrder(productInfo)
                    if (res !is Result2.Success) return res
                    res.data
                } else {
                    initOrderId
                }
                // 获取支付渠道
                val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failed(PayChannelUnKnowError())
                // 上报开始支付
                val startPayReport = PayStatEvent(PayStatEvent.Action.PAY).apply {
                    type.setValue(PayStatMapper.typeFromChannelValue(productInfo.channel))
                    source.setValue(0)
                    transactionId.setValue(orderId)
                }
                // 拉起支付
                val purchaseRecordResult = getBilling(channel).launchPaymentFlowRetry(activity, skuDetails, orderId)
                // 上报支付结果
                val purchaseRecord = purchaseRecordResult.purchaseInfo?.purchases?.find { it.channel == skuDetails.skuId }
                startPayReport.externalOrderId.setValue(purchaseRecord?.orderId)
                startPayReport.recordId.setValue(purchaseRecord?.orderId)
                startPayReport.code.setValue(purchaseRecordResult.resCode)
                startPayReport.operation.setValue(if (purchaseRecord?.isVerified == true) "purchased" else "")

                // With resCode 0 a null record has no currencyCode, is not acknowledged and is not
                // verified, so it ends in the last branch as PayError(1006).
                if (purchaseRecordResult.resCode == 0) {
                    if (!purchaseRecord?.currencyCode.isNullOrEmpty()
                        && purchaseRecord?.currencyCode != AccountModule.uid.toString()) {
                        startPayReport.result.setValue(CommonEventValue.Result.FAILED)
                        startPayReport.code.setValue(1006)
                        startPayReport.report()
                        return Result2.Failed(PayError(1006))
                    } else if (purchaseRecord?.isAcknowledged == true) {
                        startPayReport.result.setValue(CommonEventValue.Result.FAILED)
                        startPayReport.code.setValue(1012)
                        startPayReport.report()
                        return Result2.Failed(PayError(1012))
                    } else if (purchaseRecord?.isVerified == true) {
                        startPayReport.result.setValue(CommonEventValue.Result.SUCCESS)
                        startPayReport.report()
                        return onPurchasedResult(productInfo, purchaseRecord, orderId, 0, true)
                    } else {
                        startPayReport.result.setValue(CommonEventValue.Result.FAILED)
                        startPayReport.code.setValue(1006)
                        startPayReport.report()
                        return Result2.Failed(PayError(1006))
                    }
                } else {
                    // Even when the flow returns a non-zero code, a verified matching purchase
                    // still goes on to server verification instead of being reported as a failure.
                    if (purchaseRecord?.isVerified == true) {
                        return onPurchasedResult(productInfo, purchaseRecord, orderId, 0, true)
                    } else {
                        startPayReport.result.setValue(CommonEventValue.Result.FAILED)
                        startPayReport.code.setValue(purchaseRecordResult.resCode)
                        startPayReport.report()
                        // The billing result code itself becomes the PayError code, so callers
                        // receive the store's code for cancels and errors.
                        return Result2.Failed(PayError(purchaseRecordResult.resCode))
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 只确保 Google 支付实例已创建
        getBilling(PayChannel.Google)
    }

    override suspend fun queryProducts(channel: PayChannel): Result2<Any> {
        // Only the billing connection is set up here; no server product list is requested.
        return getBilling(channel).setup()
    }

    override fun queryAndHandleUnDealPurchases() {
        val channel = PayChannel.Google
        // The coroutine runs on the thread pool, and because the scope is not kept, the caller
        // cannot wait for it or cancel it.
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            val result = getBilling(channel).queryPurchasesRetry()
            val list = (result as? Result2.Success)?.data?.purchases
            // A failed query or an empty purchase list ends the job without any report.
            if (result is Result2.Success && !list.isNullOrEmpty()) {
                handleUnDealPurchases(channel, list)
            }
        }
    }

    override suspend fun queryLowestRechargeMoney(): Result2<String> {
        if (lowestRechargeText != null) {
            return Result2.Success(lowestRechargeText!!)
        }
        // A copy of the cache is taken so the filter and the minimum work on a stable list.
        var tempProductInfos = productInfos?.toList()
        if (tempProductInfos == null) {
            // With no cached list, billing must be connected before getRechargeList can query SKU
            // details; a connection failure is returned unchanged.
            val googlePlayConnectRes = getBilling(PayChannel.Google).setup()
            if (googlePlayConnectRes is Result2.Failed) {
                return googlePlayConnectRes
            } else {
                when (val rechargeRes = getRechargeList(PayChannel.Google)) {
                    is Result2.Failed -> return rechargeRes
                    is Result2.Success<List<ProductInfo>> -> tempProductInfos = rechargeRes.data
                }
            }
        }
        // Only coin products count; among them the smallest priceAmountCents wins, for example 99
        // beats 499.
        tempProductInfos = tempProductInfos!!.filter { it.productType == ProductType.Coin.type }
        val selectedProductInfo = tempProductInfos.minByOrNull {
            it.priceAmountCents
        }
        if (selectedProductInfo != null) {
            // Grouped two-decimal formatting: 123456 cents gives "1,234.56" followed by the
            // product's currency code.
            val text = String.format(
                Locale.ENGLISH,
                "%,.2f %s",
                selectedProductInfo.priceAmountCents.toFloat() / 100,
                selectedProductInfo.priceCurrencyCode
            )
            lowestRechargeText = text
            return Result2.Success(text)
        } else {
            return Result2.Failed(RechargeListEmptyError())
        }
    }

    /**
     * An order needs a product: the product-less order this contract names is not one the server
     * can create, so it is refused like a failed create (1004).
     */
    override suspend fun createOrder(): Result2<String> = Result2.Failed(PayError(1004))

    /**
     * A purchase flow the page gave up on leaves its product pending in the billing; the next
     * flow starts clean.
     */
    override fun onPayFinished() {
        // The isInitialized check avoids creating the billing client just to clear it when no
        // purchase was started.
        if (googleBilling.isInitialized()) {
            googleBilling.value.pendingProductIds.clear()
        }
    }

    override fun onPendingPurchaseResult(result: PurchaseResult) {
        // Only a successful callback with a non-empty purchase list is handled, on the thread
        // pool, through the same path as queried purchases.
        if (result.resCode == 0) {
            val list = result.purchaseInfo?.purchases ?: return
            if (list.isEmpty()) {
                return
            }
            CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                handleUnDealPurchases(PayChannel.Google, list)
            }
        }
    }

    override suspend fun getRechargeList(channel: PayChannel): Result2<List<ProductInfo>> {
        val rechargeListReport = PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
            type.setValue(PayStatMapper.typeFromChannel(channel))
        }
        val res = walletHttpService.value.getProductConfig(
            GetRechargeListReq(listOf(channel.value))
        ).also { logResult(TAG, "getRechargeList", it) }

        // Products are read from the Default config channel's entry in the response; a missing
        // entry or null data is treated like an empty list below.
        val tempProductInfos = when (res) {
            is Result2.Success -> {
                val configs = res.data.data
                configs?.channelRechargeMap?.get(ProductConfigChannel.Default.value)?.productInfos
            }
            is Result2.Failed -> {
                rechargeListReport.result.setValue(CommonEventValue.Result.FAILED)
                rechargeListReport.code.setValue(res.error.serverCode)
                rechargeListReport.report()
                // A server failure is returned as is and leaves productInfos unchanged.
                return res
            }
        }
        if (tempProductInfos.isNullOrEmpty()) {
            rechargeListReport.result.setValue(CommonEventValue.Result.FAILED)
            rechargeListReport.code.setValue(1010)
            rechargeListReport.report()
            return Result2.Failed(RechargeListEmptyError())
        }
        rechargeListReport.result.setValue(CommonEventValue.Result.SUCCESS)
        rechargeListReport.report()

        PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).apply {
            type.setValue(PayStatMapper.typeFromChannel(channel))
        }.run {
            // All listed SKUs are queried in one billing call; a failure returns early, so
            // productInfos keeps its previous value.
            val skuDetailsRes = SkuDetailsLambda(getBilling(channel), tempProductInfos.map { productInfo ->
                productInfo.skuId
            })()
            var skuInfos: List<ProductInfo> = emptyList()
            when (skuDetailsRes) {
                is Result2.Success<List<SkuDetail>> -> {
                    this.result.setValue(CommonEventValue.Result.SUCCESS)
                    this.report()
                    val skuDetailList = ArrayList<SkuDetail>()
                    skuDetailsRes.data.forEach { skuDetailList.add(it) }
                    val matchedInfos = ArrayList<ProductInfo>()
                    // skuInfos points at the list filled below, so products with no store detail
                    // are dropped from the result and the cache.
                    skuInfos = matchedInfos
                    // 按服务端下发的顺序合并商品与 SKU 详情
                    tempProductInfos.forEach { productInfo ->
                        val skuDetails = skuDetailList.find { it.skuId == productInfo.skuId }
                        // The matched ProductInfo objects are changed in place: the price in
                        // cents, the store currency and the channel value come from the SKU
                        // detail, and these are what buyProduct and onPurchasedResult later read.
                        if (skuDetails != null) {
                            productInfo.skuId = skuDetails.skuId
                            productInfo.priceAmountCents = skuDetails.priceAmountMicros / 10000
                            productInfo.priceCurrencyCode = skuDetails.priceCurrencyCode
                            productInfo.channel = skuDetails.payChannel.value
                            matchedInfos.add(productInfo)
                        }
                    }
                }
                is Result2.Failed -> {
                    this.result.setValue(CommonEventValue.Result.FAILED)
                    this.code.setValue(skuDetailsRes.error.serverCode)
                    this.report()
                    return skuDetailsRes
                }
            }
            // The cache is replaced even when no product matched, which leaves an empty list;
            // handleUnDealPurchases then sees it as empty and fetches again.
            productInfos = skuInfos
            return Result2.Success(skuInfos)
        }
    }
}
