package app.billing.google

import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import app.coin.model.RechargeChannel

// The newer product details take precedence over the legacy SKU details
data class GoogleSkuInfo(override val payChannel: PayChannel = PayChannel.Google, val skuDetails: ProductDetails? = null,
        val skuDetailsOld: SkuDetails? = null) : RechargeChannel {

    /**
     * Micros from the product details when present, else the legacy value, else 0.
     */
    override val channelId: Long
        get() {
            skuDetails?.apply {
                return oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            }
            skuDetailsOld?.run {
                return priceAmountMicros
            }
            return 0L
        }

    /**
     * The product id from product details wins over the legacy sku; empty when neither is set.
     */
    override val displayName: String
        get() {
            skuDetails?.run {
                return productId
            }
            skuDetailsOld?.run {
                return sku
            }
            return ""
        }

    /**
     * An empty string comes back when product details lack a one-time offer, without trying the
     * legacy details.
     */
    override val countryCode: String
        get() {
            skuDetails?.run {
                return oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            }
            skuDetailsOld?.run {
                return priceCurrencyCode
            }
            return ""
        }
}
