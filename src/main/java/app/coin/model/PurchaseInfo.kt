/*
 * Groups the purchase records returned for a single pay channel.
 */
package app.coin.model

import com.lanlatix.weparty.module.wallet.data.PayChannel

data class PurchaseInfo(
    val payChannel: PayChannel,
    val purchases: List<PurchaseRecord>,
)
