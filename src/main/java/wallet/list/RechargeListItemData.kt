/*
 * Recharge list row for one product; isMaxRewardRate defaults to false.
 */
package wallet.list

import app.coin.model.ProductInfo

data class RechargeListItemData(val productInfo: ProductInfo, val isMaxRewardRate: Boolean = false) : RechargeListItem()
