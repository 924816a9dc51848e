/*
 * Exchange list row wrapping one gold-diamond config entry.
 */
package wallet.list

import app.coin.model.GoldDiamondConfigInfo

data class ExchangeListItemData(val diamondConfigInfo: GoldDiamondConfigInfo) : ExchangeListItem()
