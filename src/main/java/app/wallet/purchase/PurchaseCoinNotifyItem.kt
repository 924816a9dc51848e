/*
 * A typed list entry that wraps a purchase-coin notification, with a fixed type key and a count of
 * 2.
 */
package app.wallet.purchase

import app.bonus.typed.TypedItem
import app.coin.model.UserPurchaseCoinNotify

class PurchaseCoinNotifyItem(
    val notify: UserPurchaseCoinNotify
) : TypedItem {
    override val type: String
        get() = "purchase_coin_notify"

    override val count: Int
        get() = 2
}
