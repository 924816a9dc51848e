/*
 * Wraps the Play Billing client for one-time products: it connects, queries product or SKU
 * details, queries owned purchases, launches a purchase and consumes it. Every public operation
 * first calls ensureConnection, which reuses a ready client or suspends in setup and
 * startConnection until the setup listener answers. Query and consume calls retry four transient
 * billing codes, up to three attempts with waits of 2 s and then 4 s, and turn other answers into
 * app codes through mapResponseCode. A purchase launch records its skuId in pendingProductIds,
 * then waits on purchaseEvents for the first result that hasPurchaseFor matches to that channel.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.SkuQueryError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import app.billing.google.GoogleSkuInfo
import app.billing.google.GooglePurchase
import app.billing.google.PurchaseResult
import app.common.base.DownloadError
import app.common.base.Result2
import app.coin.model.RechargeChannel
import app.coin.model.PurchaseInfo as PurchaseList
import applog.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

class GoogleBilling : BaseFrame<PayListener>() {

    /**
     * Built with this instance and registered on the client in init, so purchase updates from the
     * billing flow reach it.
     */
    val purchasesUpdatedListener = PurchaseUpdateListener(this)
    /**
     * Holds the skuIds of purchase flows in progress; launchPaymentFlowRetry adds the skuId before
     * each launch and removes it when it returns the final result.
     */
    val pendingProductIds = mutableSetOf<String>()
    /**
     * With replay 0, a collector sees only results emitted after it starts collecting. The one
     * extra buffer slot lets an emit go through without suspending, and the older buffered result
     * is dropped if a second arrives before it is taken.
     */
    val mutablePurchaseEvents = MutableSharedFlow<PurchaseResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view of mutablePurchaseEvents for collectors such as launchPaymentFlowRetry.
     */
    val purchaseEvents: SharedFlow<PurchaseResult> = mutablePurchaseEvents

    /**
     * Nullable even though init always assigns it; setup and isFeatureSupported still handle null.
     */
    var billingClient: BillingClient? = null

    init {
        // Needs the application context: if AppManager gives null, the constructor throws
        // IllegalArgumentException. The client is only built here; connecting happens lazily in
        // ensureConnection.
        billingClient = BillingClient.newBuilder(
            AppManager.getAppContext()
             ?: throw IllegalArgumentException("Please provide a valid Context.")
        ).setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    // 已就绪则直接返回，否则重新连接
    suspend fun ensureConnection(): BillingClient? {
        // A failed setup yields null, which every caller turns into code 1001; on success the same
        // client instance is returned.
        if (billingClient?.isReady == true) return billingClient // 已连接，直接返回
        return when (setup()) {
            is Result2.Failed -> null
            is Result2.Success -> billingClient
        }
    }

    // 启动谷歌支付流程，带重试机制
    suspend fun launchPaymentFlowRetry(
        activity: Activity,
        channel: RechargeChannel,
        debugTag: String
    ): PurchaseResult {
        // Builds the flow params once before the loop, so every attempt reuses the same params.
        val builder = BillingFlowParams.newBuilder()
        var attempts = 0
        val maxAttempts = 3
        val initialDelay = 1000L

        // "fff": 是否支持 ProductDetails，支持则使用 ProductDetails，否则使用 SkuDetails
        if (isFeatureSupported("fff")) {
            // Both branches require channel to be a GoogleSkuInfo carrying the matching details
            // object; otherwise the call ends at once with 1003, before any connection or launch.
            val productDetails = (channel as? GoogleSkuInfo)?.productDetails
                ?: return PurchaseResult(1003, null)
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
            builder.setProductDetailsParamsList(listOf(productDetailsParams))
        } else {
            val skuDetails = (channel as? GoogleSkuInfo)?.skuDetails
                ?: return PurchaseResult(1003, null)
            builder.setSkuDetails(skuDetails)
        }
        // The account id slot gets the current AccountModule uid as text, and the profile id slot
        // carries debugTag unchanged.
        val billingFlowParams = builder
            .setObfuscatedAccountId(AccountModule.uid.toString())
            .setObfuscatedProfileId(debugTag)
            .build()

        // Runs at most three attempts. After the first retryable result, attempts becomes 1 and
        // the wait is 1000 * 2^1 = 2000 ms; after the second it is 4000 ms; the third retryable
        // result is returned as is.
        while (true) {
            Logger.info("tag_google_billing", "launchBillingFlow: skuId = ${channel.skuId}", null)
            // takeIf checks isReady again because ensureConnection returns the client after a
            // successful setup without re-checking; either miss gives 1001.
            val client = ensureConnection()?.takeIf { it.isReady } ?: return PurchaseResult(1001, null)
            pendingProductIds.add(channel.skuId)
            // launchBillingFlow shows the purchase screen over activity, so it runs on the UI
            // dispatcher.
            val launchResult = withContext(Dispatcher.uiDispatcher) {
                client.launchBillingFlow(activity, billingFlowParams)
            }
            // A rejected launch is mapped directly. An accepted launch suspends until
            // purchaseEvents emits a result that hasPurchaseFor matches to this channel; results
            // for other products are skipped.
            val purchaseResult = if (launchResult.responseCode != BillingResponseCode.OK) {
                PurchaseResult(mapResponseCode(launchResult.responseCode), null)
            } else {
                // 等待购买回调中对应商品的结果
                purchaseEvents.first { hasPurchaseFor(it, channel) }
            }
            // The set holds the mapped forms of ERROR, NETWORK_ERROR, SERVICE_DISCONNECTED and
            // SERVICE_UNAVAILABLE, the same four codes the query loops retry. A retry opens the
            // purchase screen again. The prefix ++ counts the attempt just made before the
            // comparison.
            if (purchaseResult.resCode in setOf(1019, 1022, 1014, 1015) && ++attempts < maxAttempts) {
                delay(initialDelay * 2.0.pow(attempts).toLong())
                continue
            }
            // Reached only with a final result, so the skuId stays pending during the waits
            // between attempts.
            pendingProductIds.remove(channel.skuId)
            return purchaseResult
        }
    }

    // 查询商品详情，带重试机制
    suspend fun queryProductDetailsRetry(productIds: List<String>): Result2<List<GoogleSkuInfo>> {
        // Every id is queried as a one-time product, and the params built here are reused by each
        // attempt.
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")  // 一次性商品
                .build()
        }

        // 查询商品详情
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        var attempts = 0
        val maxAttempts = 3
        val initialDelay = 1000L

        while (true) {
            val client = ensureConnection()?.takeIf { it.isReady } ?: return Result2.Failed(SkuQueryError(1001))
            // The suspending query runs on the thread pool dispatcher, off the caller's thread.
            val result = withContext(Dispatcher.threadPoolDispatcher) {
                client.queryProductDetails(queryProductDetailsParams)
            }
            val billingResult = result.billingResult
            val productDetailsList = result.productDetailsList
            Logger.info(
                "tag_google_billing",
                "queryProductDetails, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}, skuDetailSize: ${productDetailsList?.size}",
                null
            )

            when (val code = billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    // An OK answer with a null or empty list is reported as 1003, the same code
                    // launchPaymentFlowRetry uses when details are missing.
                    if (productDetailsList.isNullOrEmpty()) {
                        return Result2.Failed(SkuQueryError(1003))
                    }
                    // Wraps each ProductDetails with no SkuDetails and 5 as the third argument;
                    // querySkuDetailsRetry passes 3 there instead.
                    return Result2.Success(productDetailsList.map { GoogleSkuInfo(it, null, 5) })
                }
                in setOf(
                    BillingResponseCode.ERROR,
                    BillingResponseCode.NETWORK_ERROR,
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE
                ) -> {
                    // Same schedule as the launch loop: waits of 2000 ms and then 4000 ms, and the
                    // third transient failure is returned as its mapped code, e.g. NETWORK_ERROR
                    // becomes 1022.
                    if (++attempts < maxAttempts) {
                        delay(initialDelay * 2.0.pow(attempts).toLong())
                    } else {
                        return Result2.Failed(SkuQueryError(mapResponseCode(code)))
                    }
                }
                else -> {
                    // Any other code fails at once, e.g. USER_CANCELED becomes 1007 and
                    // ITEM_UNAVAILABLE becomes 1017.
                    return Result2.Failed(SkuQueryError(mapResponseCode(code)))
                }
            }
        }
    }

    // 查询已支付商品，带重试机制
    suspend fun queryPurchasesRetry(): Result2<PurchaseList> {
        var attempts = 0
        val maxAttempts = 3
        val initialDelay = 1000L

        while (true) {
            val client = ensureConnection()?.takeIf { it.isReady } ?: return Result2.Failed(SkuQueryError(1001))
            // Unlike the detail queries, this call is not moved to the thread pool and runs on the
            // caller's dispatcher.
            val result = client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            )
            val billingResult = result.billingResult
            Logger.info("tag_google_billing", "queryPurchases, resultCode: ${billingResult.responseCode}", null)

            when(val code = billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    val purchases = result.purchasesList
                    // Returns every owned one-time purchase, possibly an empty list, tagged with
                    // PayChannel.Google.
                    return Result2.Success(PurchaseList(PayChannel.Google, purchases.map { GooglePurchase(it) }))
                }
                in setOf(
                    BillingResponseCode.ERROR,
                    BillingResponseCode.NETWORK_ERROR,
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE
                ) -> {
                    if (++attempts < maxAttempts) {
                        delay(initialDelay * 2.0.pow(attempts).toLong())
                    } else {
                        // Failures here carry DownloadError with the mapped code, while a failed
                        // connection still yields SkuQueryError(1001), so callers must handle both
                        // error types.
                        return Result2.Failed(DownloadError(serverCode = mapResponseCode(code)))
                    }
                }
                else -> {
                    return Result2.Failed(DownloadError(serverCode = mapResponseCode(code)))
                }
            }
        }
    }

    // 查询商品详情信息，带重试机制
    suspend fun querySkuDetailsRetry(skuIds: List<String>): Result2<List<GoogleSkuInfo>> {
        // Uses the older SkuDetails query with a mutable ArrayList copy of skuIds, built once for
        // all attempts.
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setType("inapp")
            .setSkusList(ArrayList(skuIds))
            .build()

        var attempts = 0
        val maxAttempts = 3
        val initialDelay = 1000L

        while (true) {
            val client = ensureConnection()?.takeIf { it.isReady } ?: return Result2.Failed(SkuQueryError(1001))
            val result = withContext(Dispatcher.threadPoolDispatcher) {
                client.querySkuDetails(skuDetailsParams)
            }
            val billingResult = result.billingResult
            val skuDetailsList = result.skuDetailsList
            Logger.info(
                "tag_google_billing",
                "querySkuDetails, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}, skuDetailSize: ${skuDetailsList?.size}",
                null
            )

            when (val code = billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    if (skuDetailsList.isNullOrEmpty()) {
                        return Result2.Failed(SkuQueryError(1003))
                    }
                    // Wraps each SkuDetails with no ProductDetails, the reverse of
                    // queryProductDetailsRetry.
                    return Result2.Success(skuDetailsList.map { GoogleSkuInfo(null, it, 3) })
                }
                in setOf(
                    BillingResponseCode.ERROR,
                    BillingResponseCode.NETWORK_ERROR,
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE
                ) -> {
                    if (++attempts < maxAttempts) {
                        delay(initialDelay * 2.0.pow(attempts).toLong())
                    } else {
                        return Result2.Failed(SkuQueryError(mapResponseCode(code)))
                    }
                }
                else -> {
                    return Result2.Failed(SkuQueryError(mapResponseCode(code)))
                }
            }
        }
    }

    // 消耗单笔商品，带重试机制
    suspend fun consumeRetry(purchaseToken: String): Result2<Any?> {
        // The token identifies a single purchase to consume; the params are reused across
        // attempts.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        var attempts = 0
        val maxAttempts = 3
        val initialDelay = 1000L

        while (true) {
            val client = ensureConnection()?.takeIf { it.isReady } ?: return Result2.Failed(SkuQueryError(1001))
            val result = client.consumePurchase(consumeParams)
            val billingResult = result.billingResult
            Logger.info(
                "tag_google_billing",
                "consumePurchase, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}",
                null
            )

            when(val code = billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    // Success carries no value; callers need only the outcome.
                    return Result2.Success(null)
                }
                in setOf(
                    BillingResponseCode.ERROR,
                    BillingResponseCode.NETWORK_ERROR,
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_UNAVAILABLE
                ) -> {
                    if (++attempts < maxAttempts) {
                        delay(initialDelay * 2.0.pow(attempts).toLong())
                    } else {
                        return Result2.Failed(DownloadError(serverCode = mapResponseCode(code)))
                    }
                }
                else -> {
                    return Result2.Failed(DownloadError(serverCode = mapResponseCode(code)))
                }
            }
        }
    }

    // 初始化并连接到谷歌IAP服务
    suspend fun setup(): Result2<Unit> = withContext(dispatcher) {
        // Runs on the frame's dispatcher. A null client fails with 1001, and startConnection is
        // never reached.
        val client = billingClient ?: return@withContext Result2.Failed(SkuQueryError(1001))
        startConnection(client)
    }

    suspend fun isFeatureSupported(feature: String): Boolean = withContext(dispatcher) {
        // A null client and a failed check both give false; the feature string is passed on as
        // given.
        billingClient?.isFeatureSupported(feature)?.responseCode == BillingResponseCode.OK
    }

    suspend fun startConnection(client: BillingClient): Result2<Unit> = try {
        suspendCancellableCoroutine<BillingResult> { continuation ->
            // 保证回调只恢复一次协程
            val resumed = AtomicBoolean(false)
            // The listener receives both the flag and the continuation, so it alone resumes or
            // fails this suspension.
            client.startConnection(BillingSetupListener(resumed, continuation))
            // If the waiting coroutine is cancelled before an answer arrives, the pending
            // connection is ended.
            continuation.invokeOnCancellation { client.endConnection() }
        }
        // Reached only when the suspension resumes normally. The BillingResult it yields is not
        // inspected, so the listener decides what counts as success.
        Result2.Success(Unit)
    } catch (e: BillingConnectionException) {
        // The setup's own code, mapped like every other billing answer (1016: no billing here).
        Result2.Failed(SkuQueryError(mapResponseCode(e.billingResult.responseCode)))
    }

    /**
     * Carries the setup's BillingResult out of the suspension, with its debug message as the
     * exception message. startConnection catches only this type, so any other exception goes to
     * the caller.
     */
    class BillingConnectionException(val billingResult: BillingResult) : Exception(billingResult.debugMessage)

    // 状态码映射
    fun mapResponseCode(code: Int): Int = when (code) {
        BillingResponseCode.NETWORK_ERROR -> 1022
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> 1002
        BillingResponseCode.SERVICE_DISCONNECTED -> 1014
        BillingResponseCode.OK -> 0
        BillingResponseCode.USER_CANCELED -> 1007
        BillingResponseCode.SERVICE_UNAVAILABLE -> 1015
        BillingResponseCode.BILLING_UNAVAILABLE -> 1016
        BillingResponseCode.ITEM_UNAVAILABLE -> 1017
        BillingResponseCode.DEVELOPER_ERROR -> 1018
        BillingResponseCode.ERROR -> 1019
        BillingResponseCode.ITEM_ALREADY_OWNED -> 1020
        BillingResponseCode.ITEM_NOT_OWNED -> 1021
        else -> code
    }

}
