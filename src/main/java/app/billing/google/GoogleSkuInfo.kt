/*
 * Presents either Play Billing product details or legacy SKU details as a Google recharge channel.
 * Each getter returns early from the first non-null source, so SKU details are read only when
 * product details are null, and 0 or an empty string comes back when both are null.
 */
package app.billing.google

import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import app.coin.model.RechargeChannel

// The newer product details take precedence over the legacy SKU details
data class GoogleSkuInfo(val productDetails: ProductDetails? = null, val skuDetails: SkuDetails? = null,
        val type: Int = 0) : RechargeChannel {

    override val payChannel: PayChannel
        get() = PayChannel.Google


    override val channelId: Long
        get() {
            productDetails?.apply {
                // A product with no one-time offer details, such as a subscription, yields 0 here
                // without falling back to the SKU details. The value is the price in micros, so
                // 0.99 becomes 990000.
                return oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            }
            skuDetails?.run {
                return priceAmountMicros
            }
            return 0L
        }

    override val displayName: String
        get() {
            productDetails?.run {
                return productId
            }
            skuDetails?.run {
                return sku
            }
            return ""
        }

    override val countryCode: String
        get() {
            productDetails?.run {
                return oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            }
            skuDetails?.run {
                return priceCurrencyCode
            }
            return ""
        }
}
